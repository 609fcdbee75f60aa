/*
 * Rewrites HTML so that each image fills the screen width, then returns the whole serialised
 * document.
 */
package cn.cydevex.productbook.assistant.webview;

import cn.cydevex.productbook.assistant.util.DoText;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtils {

    public static String getScreenHtml(String html) {

        Document doc = Jsoup.parse(html);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            String style = element.attr("style");
            // An existing style of "border:0;" becomes "border:0;width:100%;height:auto;".
            style = DoText.connect(style, "width:100%;height:auto;");
            element.attr("style", style);
            element.attr("width", "100%");
            element.attr("height", "auto");
        }

        // Each "&nbsp;" entity is stripped from the serialised text.
        return doc.toString().replace("&nbsp;", "");
    }
}
