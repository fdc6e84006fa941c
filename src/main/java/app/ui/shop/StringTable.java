/*
 * Holds the whole text of a stream and cuts sections out of it. Each lookup builds a header string
 * and finds its first occurrence. It then takes the text up to the next header or '[', strips '#'
 * runs with removeSegments and trims the result.
 */
package app.ui.shop;

import java.io.IOException;
import java.io.InputStream;

/**
 * 字符串资源表
 * 从文本流加载全部内容，并提供按书签 / 颜色标记 / 方括号键查找段落的工具方法。
 */
public class StringTable {
    /** 文件全文 */
    private String content;

    /**
     * 从输入流读取全部内容
     */
    public StringTable(InputStream stream) throws IOException {
        // The buffer is sized by available() and filled by one read call, so the text is whatever
        // that call delivers, decoded with the platform default charset.
        byte[] data = new byte[stream.available()];
        stream.read(data);
        this.content = new String(data);
    }

    /**
     * 查找 『书签』 段落内容
     */
    public String getHighlightSection(String markerName) {
        StringBuffer buf = new StringBuffer();
        buf.append("\u300e\u00a433A1C9");
        buf.append(markerName);
        buf.append("\u00a4ffffff\u300f");

        int start = content.indexOf(buf.toString());
        if (start < 0) {
            return "";
        }
        // endA is the next header and endB the next '[', both searched after this header. The
        // nearer one found wins, e.g. endA 40 and endB 25 give 25; if neither exists, the
        // substring runs to the end.
        int endA = content.indexOf("\u300e\u00a433A1C9", buf.length() + start);
        int endB = content.indexOf('[', buf.length() + start);
        int end = endA > endB || endA == -1 ? endB : endA;
        if (endB == -1) {
            end = endA;
        }
        return removeSegments(
            content.substring(buf.length() + start, end < 0 ? content.length() : end).trim(), "#"
        ).trim();
    }

    /**
     * 查找 绿色 (#00b050) 段落内容
     */
    public String getGreenSection(String markerName) {
        StringBuffer buf = new StringBuffer();
        buf.append("\u00a400b050");
        buf.append(markerName);
        buf.append("\u00a4ffffff");

        int start = content.indexOf(buf.toString());
        if (start < 0) {
            return "";
        }
        // Same end rule as getHighlightSection, using this method's opening sequence as the next
        // header.
        int endA = content.indexOf("\u00a400b050", buf.length() + start);
        int endB = content.indexOf('[', buf.length() + start);
        int end = endA > endB || endA == -1 ? endB : endA;
        if (endB == -1) {
            end = endA;
        }
        return removeSegments(
            content.substring(buf.length() + start, end < 0 ? content.length() : end).trim(), "#"
        ).trim();
    }

    /**
     * 删除从指定标记开始到回车符为止的片段
     */
    public String removeSegments(String source, String token) {
        StringBuffer buf = new StringBuffer(source);
        String marker = String.valueOf('\r');
        while (buf.indexOf(token) != -1) {
            // Deletes from each token up to but not including the next '\r', so line breaks
            // remain. A token with no later '\r' is deleted up to the end of the text.
            int from = buf.indexOf(token);
            int to = buf.indexOf(marker, from);
            buf.delete(from, to < 0 ? buf.length() : to);
        }
        return buf.toString();
    }

    /**
     * 查找 方括号键 段落内容
     */
    public String getBracketSection(String key) {
        StringBuffer buf = new StringBuffer();
        buf.appendCodePoint('[');
        buf.append(key);
        buf.appendCodePoint(']');

        int start = content.indexOf(buf.toString());
        if (start < 0) {
            // Unlike the two marker lookups, a missing key gives null rather than an empty string.
            return null;
        }
        // Only the next '[' ends a bracket section, so marker headers inside it are kept.
        int end = content.indexOf('[', buf.length() + start);
        return removeSegments(
            content.substring(buf.length() + start, end < 0 ? content.length() : end).trim(), "#"
        ).trim();
    }

    /**
     * 替换换行符
     */
    public String replaceLineBreaks(String source, String replacement) {
        StringBuffer buf = new StringBuffer(source);
        String marker = String.valueOf('\r');
        int pos = 0;
        while (buf.indexOf(marker, pos) != -1) {
            int idx = buf.indexOf(marker, pos);
            // Each '\r' and the character after it are replaced, so CRLF text such as "a\r\nb"
            // with "|" becomes "a|b".
            buf.replace(idx, idx + 2, replacement);
            pos = idx + 1;
        }
        return buf.toString();
    }
}
