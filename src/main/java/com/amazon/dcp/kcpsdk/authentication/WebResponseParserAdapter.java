package com.amazon.dcp.kcpsdk.authentication;

import com.amazon.dcp.kcpsdk.common.IWebResponseParser;
import com.amazon.dcp.kcpsdk.common.ParseError;
import com.amazon.dcp.kcpsdk.common.WebResponseHeaders;
import com.amazon.dcp.kcpsdk.common.WebResponseParser;

/**
 * Presents a typed response parser as the parser a web service callback drives.
 */
public class WebResponseParserAdapter implements IWebResponseParser {
    private final WebResponseParser<?> mParser;

    public WebResponseParserAdapter(WebResponseParser<?> parser) {
        mParser = parser;
    }

    @Override
    public void beginParse(WebResponseHeaders headers) {
        mParser.beginParse(headers);
    }

    @Override
    public ParseError parseBodyChunk(byte[] body, int bytesToParse) {
        return mParser.parseBodyChunk(body, bytesToParse);
    }

    @Override
    public ParseError endParse() {
        return mParser.endParse();
    }

    @Override
    public ParseError getParseError() {
        return mParser.getParseError();
    }

    @Override
    public Object getParsedResponse() {
        return mParser.getParsedResponse();
    }

    @Override
    public boolean shouldParseBody() {
        return mParser.shouldParseBody();
    }
}
