/*
 * Wraps the given strings in HTML font, big and strong tags with fixed colors and parses the
 * result with Html.fromHtml, returning a styled CharSequence. The methods differ only in layout,
 * colors and emphasis.
 */
package com.fenvolix.calendar.utils;

import android.text.Html;

public class HtmlUtils {
    public static CharSequence getHLShow(String topStr, String bottomStr) {
        StringBuilder textHtml = new StringBuilder();
        // Top string in #C18141, then a line break, then the bottom string in #626262, giving a
        // two-line label.
        textHtml.append("<font color='#C18141'>").append(topStr).
                append("</font><br><font color='#626262'>").append(bottomStr).append("</font>");
        return Html.fromHtml(textHtml.toString());
    }

    public static CharSequence getHLHorizalShow(String leftStr, String rightStr) {
        StringBuilder textHtml = new StringBuilder();
        // Uses the same colors as getHLShow, but joins the two parts with &nbsp;, a non-breaking
        // space, instead of a line break.
        textHtml.append("<font color='#C18141'>").append(leftStr).
                append("</font>&nbsp;<font color='#626262'>").append(rightStr).append("</font>");
        return Html.fromHtml(textHtml.toString());
    }

    public static CharSequence getStrong(String beforeStr, String strongStr, String afterStr) {
        // Only the middle part is bold and enlarged; the before and after parts keep the default
        // style.
        return Html.fromHtml(beforeStr + "<strong><font><big>" + strongStr + "</big></font></strong>" + afterStr);
    }

    public static CharSequence getFormatText(int num, int total) {
        StringBuilder textHtml = new StringBuilder();
        // With num 3 and total 10 this produces " 3 /10": the number is in #6684FC with a space on
        // each side, and the total is in #999999.
        textHtml.append("<font color='#6684FC'> ").append(num).
                append(" </font>/<font color='#999999'>").append(total).append("</font>");
        return Html.fromHtml(textHtml.toString());
    }

    public static CharSequence getRedTitleBlackText(String title, String content) {
        StringBuilder textHtml = new StringBuilder();
        // Enlarged title in red #F25348 above the content in #434343; getGreenTitleBlackText
        // differs only in its title color, #35945a.
        textHtml.append("<font color='#F25348'><big>").append(title).
                append("</big></font><br/><font color='#434343'>").append(content).append("</font>");
        return Html.fromHtml(textHtml.toString());
    }

    public static CharSequence getGreenTitleBlackText(String title, String content) {
        StringBuilder textHtml = new StringBuilder();
        textHtml.append("<font color='#35945a'><big>").append(title).
                append("</big></font><br/><font color='#434343'>").append(content).append("</font>");
        return Html.fromHtml(textHtml.toString());
    }

}
