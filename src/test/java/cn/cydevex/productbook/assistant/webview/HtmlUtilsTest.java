/*
 * Checks that HtmlUtils.getScreenHtml drops &nbsp; and fits each img to the width. It appends
 * width:100%;height:auto after any existing style, sets the width and height attributes to 100%
 * and auto, and writes attributes back double-quoted.
 */
package cn.cydevex.productbook.assistant.webview;

import cn.cydevex.productbook.AppCase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class HtmlUtilsTest extends AppCase {

    // every image fitted to the width after its own style; &nbsp; dropped
    @Test
    public void imagesFitTheScreen() {
        String html = HtmlUtils.getScreenHtml("<p>a&nbsp;b</p><img src='x.png' style='border:0;' width='600'><img src='y.png'>");
        assertTrue(html, html.contains("<p>ab</p>"));
        assertTrue(html, html.contains("<img src=\"x.png\" style=\"border:0;width:100%;height:auto;\" width=\"100%\" height=\"auto\">"));
        assertTrue(html, html.contains("<img src=\"y.png\" style=\"width:100%;height:auto;\" width=\"100%\" height=\"auto\">"));
    }
}
