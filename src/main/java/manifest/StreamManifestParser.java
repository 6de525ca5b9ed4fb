/*
 * Reads a SmoothStreaming manifest's root element from an XmlPullParser into a StreamManifest:
 * parse skips to the first start tag, checks its name, then reads two required version numbers and
 * the optional time scale, duration and live flag.
 */
package manifest;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** Reads a SmoothStreaming manifest's root element, SmoothStreamingMedia. */
public final class StreamManifestParser {
    public final String baseUri;

    public StreamManifestParser(String baseUri) {
        this.baseUri = baseUri;
    }

    public Object parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        int event;
        // Events before the root, such as text or comments, are skipped; reaching END_DOCUMENT
        // first means the document has no element at all.
        while ((event = parser.next()) != XmlPullParser.START_TAG) {
            if (event == XmlPullParser.END_DOCUMENT)
                throw new XmlPullParserException("Empty manifest");
        }
        if (!"SmoothStreamingMedia".equals(parser.getName()))
            throw new XmlPullParserException("Unexpected root element: " + parser.getName());
        // Arguments run left to right, so a missing MajorVersion throws before MinorVersion is
        // read; a non-numeric number throws NumberFormatException, and IsLive is true only for
        // "true" in any letter case, false when absent.
        return new StreamManifest(baseUri, Integer.parseInt(required(parser, "MajorVersion")),
                Integer.parseInt(required(parser, "MinorVersion")), number(parser, "TimeScale", 10000000L),
                number(parser, "Duration", 0L), Boolean.parseBoolean(parser.getAttributeValue(null, "IsLive")));
    }

    private static String required(XmlPullParser parser, String name) throws XmlPullParserException {
        String value = parser.getAttributeValue(null, name);
        if (value == null)
            throw new XmlPullParserException("Missing " + name);
        return value;
    }

    private static long number(XmlPullParser parser, String name, long unset) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? unset : Long.parseLong(value);
    }
}
