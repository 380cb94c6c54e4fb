/*
 * Sends HTTP requests over HttpURLConnection with timeouts, shared headers and optional HTTPS host
 * checks. execute hands a Request2 to doRequest. doRequest opens and configures the connection,
 * applies headers and connects. It runs SslVerifier when a pinned or trusted host set is
 * non-empty, writes the body when the method allows output, and reads the response. On failure it
 * reads the error stream and returns that response if the status is positive. execute turns every
 * remaining exception into a null result. Headers, timeouts and host sets are instance state, read
 * on each request.
 */
package com.facebook.bidding.core.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

public class HttpClient2 {
  private static final String TAG = HttpClient2.class.getSimpleName();
  /**
   * Both timeouts are in milliseconds and are applied to each connection in configure.
   */
  protected int connectTimeout = 2000;
  protected int readTimeout = 8000;
  /**
   * Sent only as the Accept-Charset header; request and response bodies are not encoded or decoded
   * with it here.
   */
  protected String charset = "UTF-8";
  private Set<String> pinnedHosts;
  private Set<String> trustedHosts;
  /**
   * The TreeMap sends headers in key order, and adding a name again replaces the earlier value.
   */
  private Map<String, String> headers = new TreeMap();

  /**
   * True when the exception carries a response whose status code is above 0.
   */
  private boolean hasBody(HttpRequestException e) {
    Response2 response = e.getResponse();
    return response != null && response.getStatusCode() > 0;
  }

  private byte[] readBytes(InputStream in) throws IOException {
    // Reads in 16 KB chunks until end of stream, so the whole body is held in memory.
    byte[] buffer = new byte[16384];
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    while (true) {
      int read = in.read(buffer);
      if (read == -1) {
        break;
      }
      out.write(buffer, 0, read);
    }
    out.flush();
    return out.toByteArray();
  }

  private void applyHeaders(HttpURLConnection connection) {
    for (String header : this.headers.keySet()) {
      connection.setRequestProperty(header, this.headers.get(header));
    }
    // Set after the custom headers, so it replaces any Accept-Charset value added through
    // addHeader.
    connection.setRequestProperty("Accept-Charset", this.charset);
  }

  protected int writeBody(HttpURLConnection connection, byte[] buffer) throws IOException {
    OutputStream out = null;
    try {
      out = connection.getOutputStream();
      if (out != null) {
        out.write(buffer);
      }
      // Asking for the response code sends the request and reads the status line.
      int responseCode = connection.getResponseCode();
      return responseCode;
    } finally {
      if (out !=null) {
        try {
          out.close();
        } catch (Exception e) {
        }
      }
    }
  }

  public HttpClient2 addHeader(String header, String value) {
    this.headers.put(header, value);
    return this;
  }

  /**
   * Any exception, including HttpRequestException thrown by doRequest, ends with a null result, so
   * callers must check for null.
   */
  public Response2 execute(Request2 request) {
    Response2 response = null;
    try {
      response = doRequest(request.getUrl(), request.getHttpMethod(), request.getContentType(), request.getBody());
    } catch (HttpRequestException e) {
      hasBody(e);
    } catch (Exception ex) {
      hasBody(new HttpRequestException(ex, null));
    }
    return response;
  }

  protected Response2 doRequest(String url, HttpMethod httpMethod, String contentType, byte[] data) throws HttpRequestException {
    HttpURLConnection connection = null;
    Response2 response2;
    try {
      connection = openConnection2(url);
      configure(connection, httpMethod, contentType);
      applyHeaders(connection);
      connection.connect();
      // A host set counts only when it is non-null and non-empty. Verification runs after
      // connect() and before any body is written.
      boolean pinned = (this.pinnedHosts == null || this.pinnedHosts.isEmpty()) ? false : true;
      boolean trusted = (this.trustedHosts == null || this.trustedHosts.isEmpty()) ? false : true;
      if ((pinned || trusted) && (connection instanceof HttpsURLConnection)) {
        try {
          SslVerifier.verify((HttpsURLConnection) connection, this.pinnedHosts, this.trustedHosts);
        } catch (Exception e) {
          // A verification failure becomes an HttpRequestException with no response. The first
          // catch below rethrows it as is, without reading the error stream.
          throw new HttpRequestException(e, null);
        }
      }
      // A body is sent only when the method enables output and data is non-null.
      if (connection.getDoOutput() && data != null) {
        writeBody(connection, data);
      }
      if (connection.getDoInput()) {
        response2 = readResponse(connection);
      } else {
        // With input disabled, the response carries the status and headers but a null body.
        response2 = new Response2(connection, null);
      }
    } catch (HttpRequestException e) {
      throw e;
    } catch (Exception e2) {
      // Any other failure, such as the IOException that getInputStream throws for a status of 400
      // or above, falls back to reading the error stream.
      Response2 responseOnError = null;

      try {
        responseOnError = readErrorResponse(connection);
      } catch (Throwable e) {
        // If the error stream can't be read, the original exception is thrown. This includes a
        // null connection after a malformed URL.
        throw new HttpRequestException(e2, null);
      }

      // A status of 0 or less counts as no response. A 404 with an error body, by contrast, is
      // returned normally as a Response2 with status 404.
      if (responseOnError == null || responseOnError.getStatusCode() <= 0) {
        throw new HttpRequestException(e2, responseOnError);
      }

      return responseOnError;
    } finally {
      // finally runs after the response has been built, so the body is fully read before
      // disconnect.
      if (connection != null) {
        connection.disconnect();
      }
    }
    return response2;
  }

  public Response2 post(String url, String contentType, byte[] data) {
    // Passes null params, so the url is used as given, with no query added.
    return execute(new PostRequest(url, null, contentType, data));
  }

  public Response2 get(String url, Map<String, String> params) {
    return execute(new GetRequest(url, params));
  }

  protected Response2 readResponse(HttpURLConnection connection) throws IOException {
      InputStream in = null;
    try {
      in = connection.getInputStream();
      byte[] bodyBuffer = null;
      if (in != null) {
        bodyBuffer  = readBytes(in);
      }
      Response2 response = new Response2(connection, bodyBuffer);
      return response;
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (Exception e) {
        }
      }
    }
  }

  protected HttpURLConnection openConnection2(String url) throws IOException {
      try {
          return (HttpURLConnection) new URL(url).openConnection();
      } catch (MalformedURLException ex) {
          // Rethrown as an unchecked exception; the generic catch in doRequest receives it.
          IllegalArgumentException t = new IllegalArgumentException(url + " is not a valid URL", ex);
          throw t;
      }
  }

  public Map<String, String> getHeaders() {
    return this.headers;
  }

  public void setConnectTimeout(int connectTimeout) {
    this.connectTimeout = connectTimeout;
  }

  protected void configure(HttpURLConnection connection, HttpMethod method, String contentType) throws ProtocolException {
    connection.setConnectTimeout(this.connectTimeout);
    connection.setReadTimeout(this.readTimeout);
    // setRequestMethod throws ProtocolException for a method name the connection does not accept.
    connection.setRequestMethod(method.getName());
    connection.setDoOutput(method.getDoOutput());
    connection.setDoInput(method.getDoInput());
    if (contentType != null) {
      connection.setRequestProperty("Content-Type", contentType);
    }
  }

  public void setPinnedHosts(Set<String> pinnedHosts) {
    this.pinnedHosts = pinnedHosts;
  }

  protected Response2 readErrorResponse(HttpURLConnection connection) throws IOException {
    InputStream errorIn = null;
    try {
      errorIn = connection.getErrorStream();
      byte[] bodyBuffer = null;
      if (errorIn != null) {
        bodyBuffer  = readBytes(errorIn);
      }
      Response2 response = new Response2(connection, bodyBuffer);
      return response;
    } finally {
        if (errorIn != null) {
          try {
            errorIn.close();
          } catch (Exception e) {
          }
        }
    }
  }

  public void setReadTimeout(int readTimeout) {
    this.readTimeout = readTimeout;
  }

  public void setTrustedHosts(Set<String> trustedHosts) {
    this.trustedHosts = trustedHosts;
  }
}
