/*
 * Holds the constants the network layer shares: channel and version strings that HttpOk sends as
 * headers, a page size of 20, and each endpoint address, made by appending a relative path to
 * BASE_URL. BASE_URL reads its system property once, when the interface is first initialized, and
 * every address is fixed at that moment. The property must therefore be set before any constant
 * here is first used.
 */
package cn.cydevex.productbook.assistant.http;

public interface AppUrl {

    String CHANNEL = "Android";
    String VERSION = "1.14";
    int PAGE_SIZE = 20;

    //base url，可由系统属性 productbook.server 指定
    String BASE_URL = System.getProperty("productbook.server", "http://203.0.113.10:8081/");

    //登录
    String USER_LOGIN = BASE_URL + "user/login";
    //验证码
    String VERIFY_CODE_SEND = BASE_URL + "verifyCode/send";
    /**
     * Like every address here, this one needs BASE_URL to end with a slash, since the path has
     * none in front.
     */
    String USER_MODIFY_PASSWORD = BASE_URL + "user/modifyPassword";
    //代理商列表
    String AGENCY_LIST = BASE_URL + "agency/list";
    //切换代理商
    String AGENCY_SWITCHOVER = BASE_URL + "agency/switchover";
    //代理商简介分页
    String AGENCYPRODUCTINTROREL_LIST = BASE_URL + "agencyProductIntroRel/list";
    //买点分页
    String PRODUCTTAG_LIST = BASE_URL + "productTag/list";
    //买点关联产品简介
    String PRODUCTTAGREL_RELATEINTRO = BASE_URL + "productTagRel/relateIntro";
    //修改头像
    String USER_MODIFY_PHOTO = BASE_URL + "user/modifyPhoto";
    String PRODUCTINTRO_EXHIBITLIST = BASE_URL + "productIntro/exhibitList";
    //记录点赞
    String USER_CLICKS_LOG = BASE_URL + "userClicksLog/create";
    //媒体列表
    String PRODUCTINTROREL_RELATECASEBYINTROID = BASE_URL + "productIntroRel/relateCaseByIntroId";
    //关联案例集合
    String CASEREL_RELAUTEPRODUCT = BASE_URL + "caseRel/relateProduct";
    //文档集合
    String CASETYPEREL_RELATECASE = BASE_URL + "caseTypeRel/relateCase";
}
