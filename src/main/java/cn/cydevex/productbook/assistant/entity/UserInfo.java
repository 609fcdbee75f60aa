/*
 * Local record of the signed-in user, persisted by LitePal as a DataSupport model. MainHActivity
 * reads the newest row with findLast. After an agency switch it writes agencyId and agencyName
 * back with save(), then rebuilds its title from them.
 */
package cn.cydevex.productbook.assistant.entity;

import org.litepal.crud.DataSupport;

//登录用户，保存在本地数据库
public class UserInfo extends DataSupport {

    /**
     * LitePal fills a field named id with the row's own key, which is separate from userId.
     */
    private int id;
    private int userId;
    private String mobile;
    private String name;
    private String photo;
    private String psd;
    private String token;
    /**
     * MainHActivity compares this with 2 to decide whether the table menu is visible.
     */
    private int agencyId;
    private String agencyName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPsd() {
        return psd;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
