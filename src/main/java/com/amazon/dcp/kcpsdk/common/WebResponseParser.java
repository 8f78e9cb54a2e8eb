package com.amazon.dcp.kcpsdk.common;

/**
 * Reads a web service's response into a typed object: the headers first, then the body in chunks.
 * The first error that is recorded is the parse error of the whole response.
 *
 * @param <T> the type of the parsed response
 */
public abstract class WebResponseParser<T> implements IWebResponseParser {
    private final String mName;
    private ParseError mParseError = ParseError.ParseErrorNoError;
    private boolean mShouldParseBody = true;

    public WebResponseParser(String name) {
        mName = name;
    }

    /**
     * @return whether the body is to be read.
     */
    public boolean internalBeginParse(WebResponseHeaders headers) {
        return true;
    }

    protected abstract void internalParseBodyChunk(byte[] bytes, long length);

    protected abstract void internalEndParse();

    @Override
    public abstract T getParsedResponse();

    protected void setParseError(ParseError parseError) {
        if (mParseError == ParseError.ParseErrorNoError) {
            mParseError = parseError;
            Log.warn("%s: %s", mName, parseError);
        }
    }

    @Override
    public void beginParse(WebResponseHeaders headers) {
        mShouldParseBody = internalBeginParse(headers);
    }

    @Override
    public ParseError parseBodyChunk(byte[] body, int bytesToParse) {
        if (mShouldParseBody) {
            internalParseBodyChunk(body, bytesToParse);
        }
        return mParseError;
    }

    @Override
    public ParseError endParse() {
        if (mShouldParseBody) {
            internalEndParse();
        }
        return mParseError;
    }

    @Override
    public ParseError getParseError() {
        return mParseError;
    }

    @Override
    public boolean shouldParseBody() {
        return mShouldParseBody;
    }
}
