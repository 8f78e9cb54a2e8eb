/*
 * Builds, sends and retries HTTPS form POSTs to a token service and hands the response to a
 * subclass to parse. submit() drives the sequence: it creates the client and request once, sets
 * the user agent, gathers form parameters, headers and cookies into shared lists, encodes them
 * into the request, then executes with retries on 5xx. Subclasses supply the endpoint path, the
 * request-specific parameters and the response parsing. The host is built from a set domain, an
 * options bundle or a default, and gzip responses are decompressed by a response interceptor.
 * Outside prod, the client uses its own HTTPS connection manager with a custom TLS socket factory.
 */
package com.amazon.identity.auth.device.endpoint;

import android.os.Bundle;
import android.text.TextUtils;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.AuthError.ERROR_TYPE;
import com.amazon.identity.auth.device.DeviceInfo;
import com.amazon.identity.auth.device.utils.DefaultLibraryInfo;
import com.amazon.identity.auth.map.device.utils.MAPLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

// The work horse of this class. It contains the logic to set almost anything it could need to. End point,
// domain, headers, post params....
public abstract class AbstractTokenRequest implements APTokenRequest
{

	private static final String LOG_TAG = AbstractTokenRequest.class.getName();
	/**
	 * Sent as the HTTP user agent by initializeUserAgent; built once at class load from the OS
	 * release and device model.
	 */
	public static final String DEFAULT_USER_AGENT = "AmazonAuthenticationSDK/3.4.0/Android/" + android.os.Build.VERSION.RELEASE + "/" +
	                                                android.os.Build.MODEL;
	public static final String DEFAULT_WEBVIEW_USER_AGENT = "AmazonWebView/AmazonAuthenticationSDK/3.4.0/Android/" + android.os.Build.VERSION.RELEASE +
			"/" + android.os.Build.MODEL;

	public static final String PROD_PREFIX = "www";
	public static final String DEVO_PREFIX = "development";
	public static final String PRE_PROD_PREFIX = "pre-prod";
	public static final String DEFAULT_DOMAIN = ".amazon.com";

	public static final int PROD_PORT = 443;
	public static final int DEV_PORT = 443;
	public static final String HTTPS = "https";

	public static final String EXCHANGE_END_POINT = "/ap/exchangetoken";
	public static final String REVOKE_END_POINT = "/auth/signout";

	public static final String ACCESS_TOKEN = "access_token";
	public static final String REFRESH_TOKEN = "refresh_token";
	public static final String DMS_TOKEN = "dms_token";
	public static final String SOURCE_TOKEN = "source_token";
	public static final String SOURCE_TOKEN_TYPE = "source_token_type";
	public static final String REQUESTED_TOKEN_TYPE = "requested_token_type";
	public static final String AUTH_COOKIES = "auth_cookies";
	public static final String DOMAIN = "domain";
	public static final String RESP_COOKIES = "cookies";
	public static final String RESP_TOKENS = "tokens";

	/**
	 * Number of extra attempts after the first, so submit() tries a request at most three times.
	 */
	protected static final int NUM_RETRY_ATTEMPTS = 2;

	protected static final String PORT_SEPERATOR = ":";

	protected static final String POST = "POST";

	public static final String APP_VERSION = "app_version";
	public static final String APP_NAME = "app_name";

	public static final String DI_SDK_VERSION = "di.sdk.version";
	public static final String DI_OS_VERSION = "di.os.version";
	public static final String DI_OS_NAME = "di.os.name";
	public static final String ANDROID_OS_NAME = "Android";
	public static final String DI_HW_VERSION = "di.hw.version";
	public static final String DI_HW_NAME = "di.hw.name";

	private Bundle mOptions;
	/**
	 * When null, getRequestHost falls back to the options bundle and then DEFAULT_DOMAIN.
	 */
	private String _domain = null;

	protected HttpClient httpClient;
	protected HttpRequestBase mHttpRequest;
	private String mAppName;
	private String mAppVersion;
	private String mLibVersion;

	/**
	 * -1 means the client's default socket timeout is kept; any other value is applied per request
	 * in executeRequest.
	 */
	private int socketTimeout = -1;
	protected static final int MAX_NUM_POST_PARAMS = 10;

	protected final List<Header>        _headers        = new ArrayList<Header>();
	/**
	 * Filled by initializePostParams and read by getEntity; the capacity is only an initial size,
	 * so more than ten parameters still fit.
	 */
	protected final List<NameValuePair> postParameters  = new ArrayList<NameValuePair>(MAX_NUM_POST_PARAMS);
	
	public AbstractTokenRequest(String appName,
            String appVersion,
            final String libVersion,
            final Bundle options)
	{
		mOptions 	= options;
		mAppName	= appName;
		mAppVersion	= appVersion;
		mLibVersion = libVersion;
	}

	/**
	 * The client and request are built only on the first call. getRequest resolves the URL from
	 * the domain at that point, so setDomain must be called before the first submit to take
	 * effect.
	 */
	public void initializeHttp() throws AuthError
	{
		if(httpClient == null)
		{
			httpClient = new MyHttpClient();
			mHttpRequest = getRequest();
		}
	}

	/**
	 * Needs httpClient to exist, so it must run after initializeHttp.
	 */
	public void initializeUserAgent()
	{
		httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, DEFAULT_USER_AGENT);
	}
	
    /**
     * Hooks for subclasses: preExecute runs after headers and entity are set, and postExecute runs
     * after the retry loop but before parsing.
     */
    public void preExecute() throws AuthError
    {}
    public void postExecute(final HttpResponse httpResponse) throws AuthError
    {}

	@Override
	public List<NameValuePair> getPostParameters()
	{	
		// Logs each parameter and returns the live list itself, not a copy, so callers that change
		// it change what gets encoded.
		for(final NameValuePair nameValuePair : postParameters)
		{
			if(nameValuePair != null)
			{
				MAPLog.pii(LOG_TAG, "Parameter Added to request", "name=" + nameValuePair.getName() +
						" val=" + nameValuePair.getValue());
			}else{
				MAPLog.e(LOG_TAG, "Parameter Added to request was NULL");
			}
		}
		return postParameters;
	}

	@Override
	public void setSocketTimeout(final int socketTimeout)
	{
		this.socketTimeout = socketTimeout;
	}

	/**
	 * The order matters. Parameters must be in the list before updateEntity, because
	 * UrlEncodedFormEntity encodes its parameters when it is built. Headers must be collected
	 * before getHeaders copies them.
	 */
	@Override
	public final TokenResponse submit() throws AuthError
	{
		initializeHttp();
		initializeUserAgent();
		
		initializePostParams();
		initializeHeaders();
		initializeCookies();

		try
		{
			updateEntity();
		    Header[] h = getHeaders();
		    // setHeaders replaces every header on the request, so it is skipped when nothing was
		    // collected.
		    if(h.length>0)
		    {
		        mHttpRequest.setHeaders(h);
		    }
		}catch(final UnsupportedEncodingException uee)
		{
		    throw new AuthError(uee.getMessage(), uee, ERROR_TYPE.ERROR_BAD_PARAM);
		}catch(final IOException e)
		{
		    throw new AuthError("Received IO error when creating RequestUrlBuilder", e, ERROR_TYPE.ERROR_IO);
		}
		
		this.preExecute();
		HttpResponse response = null;
		try
		{
			MAPLog.i(LOG_TAG, "Request url: " + mHttpRequest.getURI());

			// this is retry logic
			for(int numRetries = 0; numRetries <= NUM_RETRY_ATTEMPTS; numRetries++)
			{
				// With NUM_RETRY_ATTEMPTS = 2, numRetries runs 0, 1, 2. A 5xx on attempts 1 and 2
				// is drained and retried; a 5xx on attempt 3 ends the loop with its body left
				// unread for parsing.
				response = executeRequest();

				// if we hit 5xx errors on the service
				final int statusCode = response.getStatusLine().getStatusCode();
				if(statusCode >= HttpStatus.SC_INTERNAL_SERVER_ERROR &&
				   statusCode < 600)
				{
					// if this was the last attempt, don't read the content
					// so that we can still send a response to parse.

					if(numRetries != NUM_RETRY_ATTEMPTS)
					{
						response.getEntity().consumeContent();
					}

					MAPLog.w(LOG_TAG, "Received " + response.getStatusLine().getStatusCode() + " error on request attempt " + (numRetries + 1) + " of " + (NUM_RETRY_ATTEMPTS + 1));
					// On the last attempt this continue ends the loop, because numRetries becomes
					// 3, so response holds the final 5xx.
					continue;
				}

				// other errors fall through to the error parsing logic
				break;
			}

		}catch(final ClientProtocolException cpe)
		{
			MAPLog.e(LOG_TAG, "Received communication error when executing token request:" + cpe.toString());
			throw new AuthError("Received communication error when executing token request", cpe, ERROR_TYPE.ERROR_COM);
		}catch(final IOException ioe)
		{
			MAPLog.e(LOG_TAG, "Received IO error when executing token request:" + ioe.toString());
			throw new AuthError("Received communication error when executing token request", ioe, ERROR_TYPE.ERROR_IO);
		}finally
		{
			// Frees pooled connections idle for over five seconds, whether the attempt succeeded
			// or threw.
			if (null != httpClient)
			{
				httpClient.getConnectionManager().closeIdleConnections(5, TimeUnit.SECONDS);
			}

			if (mHttpRequest  != null)
			{
				try
				{
					// Drains the request's own form entity. Failures are only logged so they
					// cannot hide the result or the exception from the try block.
					consumeRequestContent();
				}catch (final IOException e)
				{
					MAPLog.e(LOG_TAG, "IOException consuming httppost entity content " + e.toString());
				}
			}
		}

		this.postExecute(response);
		// response is non-null here: an exception in the loop leaves the method before this point,
		// and the loop runs at least once.
		return generateTokenResponse(response);
	}

	protected abstract TokenResponse generateTokenResponse(HttpResponse response);

	public HttpRequestBase getRequest() throws AuthError
	{
		return new HttpPost(getRequestUrl());
	}
	
    /**
     * Assumes mHttpRequest is an HttpPost with an entity set by updateEntity. Subclasses that
     * build another request type must override this and updateEntity.
     */
    protected void consumeRequestContent() throws IOException
    {
    	((HttpPost)mHttpRequest).getEntity().consumeContent();
    }
    protected void updateEntity() throws UnsupportedEncodingException, IOException
    {
        StringEntity e = getEntity();
        ((HttpPost)mHttpRequest).setEntity(e);
    }
    public StringEntity getEntity() throws UnsupportedEncodingException, IOException
    {
    	final List<NameValuePair> urlParams = getPostParameters();
        // Uses the logging getter, so every parameter is logged each time an entity is built.
        return new UrlEncodedFormEntity(urlParams);
    }

    public HttpResponse executeRequest() throws ClientProtocolException, IOException
    {
        //If the child wants a different timeout, set it here.
        if(socketTimeout != -1)
        {
            // Sets the read timeout on the request's own params, which take effect for this
            // request.
            final HttpParams params = mHttpRequest.getParams();
            HttpConnectionParams.setSoTimeout(params, socketTimeout);
            mHttpRequest.setParams(params);
        }

        final String UserAgent = (String)httpClient.getParams().getParameter(CoreProtocolPNames.USER_AGENT);
    	MAPLog.pii(LOG_TAG, "Logging Request info.", "UserAgent = " + UserAgent);
        final Header[] allHeaders = mHttpRequest.getAllHeaders();
        if(allHeaders != null)
        {
        	MAPLog.i(LOG_TAG, "Number of Headers : " + allHeaders.length);
	        for(final Header h : allHeaders)
	        {
	        	MAPLog.pii(LOG_TAG, "Header used for request: name=" + h.getName(), "val=" + h.getValue());
	        }
        }else{
        	MAPLog.i(LOG_TAG, "No Headers");
        }
        // Not retried here on its own; the retry loop in submit calls this once per attempt.
        return httpClient.execute(mHttpRequest);
    }
	
	@Override
	public Header[] getHeaders()
	{
        // Copies into a fresh array sized to the list, so an empty list gives a zero-length array,
        // which submit checks.
        final Header[] headers = new Header[_headers.size()];
        _headers.toArray(headers);
        return headers;
	}

	@Override
	public void initializePostParams() throws AuthError
	{
		// Common attributes for a request for token exchange and/or refresh
		addRequestInfoParameters();

		// Adding app attributes
		addAppInfoParameters();

		// Adding device params
		addDeviceParams();

	}

	protected void addDeviceParams()  throws AuthError
	{
			// Manufacturer, model and OS release are sent only when non-empty and not the literal
			// "unknown". The OS name and SDK version are always added.
			if (!TextUtils.isEmpty(DeviceInfo.manufacturer) && !DeviceInfo.manufacturer.equals("unknown"))
			{
				postParameters.add(new BasicNameValuePair(DI_HW_NAME, DeviceInfo.manufacturer));
			}

			if (!TextUtils.isEmpty(DeviceInfo.model) && !DeviceInfo.model.equals("unknown"))
			{
				postParameters.add(new BasicNameValuePair(DI_HW_VERSION, DeviceInfo.model));
			}

			postParameters.add(new BasicNameValuePair(DI_OS_NAME, ANDROID_OS_NAME));

			if (!TextUtils.isEmpty(DeviceInfo.release) && !DeviceInfo.release.equals("unknown"))
			{
				postParameters.add(new BasicNameValuePair(DI_OS_VERSION, DeviceInfo.release));
			}

			postParameters.add(new BasicNameValuePair(DI_SDK_VERSION, mLibVersion));
	}

	protected void addAppInfoParameters() throws AuthError
	{
		postParameters.add(new BasicNameValuePair(APP_NAME, mAppName));
		// The app name is always sent, but the version only when one was given.
		if (mAppVersion != null)
		{
			postParameters.add(new BasicNameValuePair(APP_VERSION, mAppVersion));
		}
	}

	protected abstract void addRequestInfoParameters() throws AuthError;

	@Override
	public String getVerbAsString()
	{
		return POST;
	}

	@Override
	public int getPort()
	{
		return getRequestPort();
	}
	
	public static int getRequestPort()
	{
		// Both constants are 443, so the port is 443 in every library state.
		return DefaultLibraryInfo.isProd() ? PROD_PORT : DEV_PORT;
	}

	protected void initializeCookies() {}
	
	protected void addHeader(final Header header)
	{
		_headers.add(header);
	}

	public String getDomain()
	{
		return _domain;
	}

	public void setDomain(final String domain)
	{
		_domain = domain;
	}

	@Override
	public String getRequestUrl() throws AuthError
	{
		final String host = getHost(mOptions);
		final int port = getPort();
		final String relativePath = getEndPoint();

		URL url;
		try
		{
			url = new URL(HTTPS, host, port, relativePath);
		}catch (final MalformedURLException e)
		{
			throw new AuthError("MalformedURLException", e, ERROR_TYPE.ERROR_BAD_PARAM);
		}

		return url.toString();
	}

	@Override
	public String getHost(final Bundle options)
	{
		return getRequestHost(getDomain(), options);
	}
	
	public static String getRequestHost(String domain, final Bundle options)
	{
		// An explicitly set domain wins. Otherwise the options key is used, then DEFAULT_DOMAIN.
		if(domain == null)
		{
			MAPLog.i(LOG_TAG, "No domain passed into Request, Attempting to get from options");

			if(options!=null){
				domain = options.getString("com.amazon.identity.ap.domain");
			}
	
	        if(domain == null)
	        {
	        	domain = DEFAULT_DOMAIN;
	        	MAPLog.i(LOG_TAG,  "No domain in options");
	        }
		}
		
		final StringBuilder builder = new StringBuilder();
		switch(DefaultLibraryInfo.getOverrideLibraryState())
		{
		case FORCE_DEVO:
			builder.append("");
			break;
		case FORCE_PRE_PROD:
			builder.append("");
			break;
		default:
			builder.append(PROD_PREFIX);
			break;
		}

		builder.append(domain);
		return builder.toString();
	}

    @Override
    public void initializeHeaders() throws AuthError
    {
    	// Appends to headers any subclass added earlier through addHeader, rather than replacing
    	// them.
    	_headers.addAll(getDefaultHeaders());
    }
	
    protected List<Header> getDefaultHeaders()
    {
    	final List<Header> opfHeaders = new ArrayList<Header>();
        // Advertising gzip is paired with the interceptor from getDefaultHttpResponseInterceptor,
        // which unwraps gzip bodies before parsing.
        opfHeaders.add(new BasicHeader("Accept-Encoding", "gzip, deflate"));
        opfHeaders.add(new BasicHeader("Accept-Language", "en-us,en;q=0.5"));
        opfHeaders.add(new BasicHeader("Accept", "application/xml,application/xhtml+xml,text/html,application/json;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5"));
        opfHeaders.add(new BasicHeader("Accept-Charset", "utf-8, iso-8859-1, utf-16, *;q=0.7"));
        return opfHeaders;
    }
	
    protected HttpResponseInterceptor getDefaultHttpResponseInterceptor()
    {
		return new HttpResponseInterceptor()
		{
			@Override
			public void process(final HttpResponse response,
					            final HttpContext context) throws HttpException, IOException
			{
		         // The Content-Encoding header may hold several comma-separated codings. The
		         // entity is wrapped once, on the first gzip match, and the method returns so it
		         // is never wrapped twice.
		         final Header ceheader = response.getEntity()
		                                         .getContentEncoding();
		         if (ceheader != null)
		         {
		             final HeaderElement[] codecs = ceheader.getElements();
		             for (int i = 0; i < codecs.length; i++)
		             {
		                 if (codecs[i].getName()
		                              .equalsIgnoreCase("gzip"))
		                 {
		                     response.setEntity(
		                             new GzipDecompressingEntity(response.getEntity()));
		                     return;
		                 }
		             }
		         }	
			}
		};
    }

	/**
	 * The EndPoint relative to the domain to use for this request.
	 * @return returns the relative url for the request.
	 */
	public abstract String getEndPoint();

	/**
	 * HTTP client that installs the gzip interceptor and, outside prod, its own connection
	 * manager. DefaultHttpClient calls createClientConnectionManager when the manager is first
	 * needed.
	 */
	public class MyHttpClient extends DefaultHttpClient
	{
		public MyHttpClient()
		{
			// Necessary for decompressing gzipped responses.
			addResponseInterceptor(getDefaultHttpResponseInterceptor());
		}
		
		private SSLSocketFactory newSslSocketFactory()
		{
			try
			{
				// Get an instance of the Bouncy Castle KeyStore format
				final KeyStore trusted = KeyStore.getInstance("BKS");
				// Loading with null creates an empty store; it is only passed to the superclass,
				// while sockets come from sslContext below.
				trusted.load(null, null);
				final SSLSocketFactory factory = new MySSLSocketFactory(trusted);

				// Sets the hostname check that MySSLSocketFactory.createSocket calls explicitly
				// after building each layered socket.
				factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);	
				return factory;
			}catch(final Exception e)
			{
				// Turns any checked key-store or TLS setup failure into an unchecked error, since
				// createClientConnectionManager cannot throw checked exceptions.
				throw new AssertionError(e);
			}			
		}


		@Override
		protected ClientConnectionManager createClientConnectionManager()
		{
			if(DefaultLibraryInfo.isProd())
			{
				return super.createClientConnectionManager();
			}else{
				// Only https on port 443 is registered, and SingleClientConnManager allows one
				// connection at a time for this client.
				final SchemeRegistry registry  = new SchemeRegistry();
				registry.register(new Scheme("https", newSslSocketFactory(), 443));
				return new SingleClientConnManager(getParams(), registry);
			}
		}

		public class MySSLSocketFactory extends SSLSocketFactory {
		    /**
		     * Initialized in the constructor with null key managers, trust managers and random
		     * source, so it uses the platform defaults.
		     */
		    SSLContext sslContext = SSLContext.getInstance("TLS");

		    public MySSLSocketFactory(final KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		        super(truststore);

		        sslContext.init(null, null, null);
		    }

		    @Override
		    public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException, UnknownHostException {
		        // Layers TLS over an already connected socket. If the hostname check fails, the
		        // socket is closed and the IOException is rethrown so no half-open connection is
		        // returned.
		        final Socket sslSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		        if (sslSocket instanceof SSLSocket) {
		            try {
		                getHostnameVerifier().verify(host, (SSLSocket) sslSocket);
		            } catch (final IOException e) {
		                try {
		                    sslSocket.close();
		                } catch (final IOException ignored) {
		                }
		                throw e;
		            }
		        }
		        return sslSocket;
		    }

		    @Override
		    public Socket createSocket() throws IOException {
		        return sslContext.getSocketFactory().createSocket();
		    }
		}
	}


	/**
	 * Wraps a gzip-encoded entity so its content is read decompressed; created by the response
	 * interceptor.
	 */
	static class GzipDecompressingEntity extends HttpEntityWrapper {

	    public GzipDecompressingEntity(final HttpEntity entity) {
	        super(entity);
	    }

		@Override
		public InputStream getContent() throws IOException, IllegalStateException {

		    // the wrapped entity's getContent() decides about repeatability
		    final InputStream wrappedin = wrappedEntity.getContent();

		    // Each call wraps a new stream from the wrapped entity, so whether content can be read
		    // twice depends on that entity.
		    return new GZIPInputStream(wrappedin);
		}

		/**
		 * Returns -1 because the size after decompression is not known from the compressed length.
		 */
		@Override
		public long getContentLength() {
		    // length of ungzipped content is not known
		    return -1;
		}
	}
}
