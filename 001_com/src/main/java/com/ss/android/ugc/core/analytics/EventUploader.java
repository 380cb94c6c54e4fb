/*
 * Sends one EventRecord to a remote app-log endpoint off the main thread and reports the outcome
 * back on the main thread. report queues an UploadTask2 on AsyncTask's shared executor. The task
 * writes the record as a JSON object, wraps it in a form-encoded POST body, sends it with
 * HttpURLConnection and parses the reply. Each exit of the task (a serialization error, a non-200
 * status, a thrown error, or a parsed reply) ends in onResult, which posts the callback to the
 * main looper when one was given.
 */
package com.ss.android.ugc.core.analytics;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;

import com.ss.android.ugc.core.config.AppConfig2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class EventUploader {

  public interface ResultCallback {
    void onResult(boolean successful, String result);
  }

  /**
   * Returns at once; the callback, if not null, runs later on the main thread.
   */
  public static void report(EventRecord eventRecord, ResultCallback callback) {
    AsyncTask.execute(new UploadTask2(eventRecord, callback));
  }

  private static class UploadTask2 implements Runnable {
    private EventRecord event;
    private ResultCallback callback;

    UploadTask2(EventRecord event, ResultCallback callback) {
      this.event = event;
      this.callback = callback;
    }

    @Override
    public void run() {
      String eventJson;
      {
        StringWriter stringWriter = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(stringWriter);

        try {
          jsonWriter.beginObject();
          {
            jsonWriter.name("nt").value(event.getNetwork());
            jsonWriter.name("user_id").value(event.getUserId());
            jsonWriter.name("ab_sdk_version").value(event.getAbSdkVersion());
            jsonWriter.name("event").value(event.getEvent());
            jsonWriter.name("session_id").value(event.getSessionId());
            jsonWriter.name("datetime").value(event.getDateTime());
            jsonWriter.name("event_page").value(event.getEventPage());
            jsonWriter.name("update_version_code").value(event.getUpdateVersionCode());
            jsonWriter.name("cdid").value(event.getCdid());
            // Params are nested as their own object only when the map is non-empty. Entries with a
            // null or empty key or a null value are skipped, so {"a":"1","":"2","b":null} is
            // written as {"a":"1"}.
            Map<String, String> params = event.getParams();
            if (params != null && !params.isEmpty()) {
              JsonWriter writer = jsonWriter.name("params").beginObject();
              for (String key : params.keySet()) {
                if (!TextUtils.isEmpty(key) && params.get(key) != null) {
                  writer.name(key).value(params.get(key));
                }
              }
              writer.endObject();
            }
          }
          jsonWriter.endObject();

          jsonWriter.flush();
          jsonWriter.close();
        } catch (IOException e) {
          // A serialization failure ends the task before any network call is made.
          onResult(false, e.toString(), callback);
          return;
        }

        eventJson = stringWriter.toString();
      }

      String appId = AppConfig2.IS_I18N ? "<I18N_APP_ID>" : "<APP_ID>";
      // _gen_time is the current epoch time in milliseconds. device_id is always -1, and the event
      // object is wrapped in brackets to form a one-element array.
      String postStr = String.format("_gen_time=%s&aid=%s&device_id=%s&event_v3=[%s]",
          System.currentTimeMillis(), appId, -1, eventJson);
      HttpURLConnection connection = null;
      try {
        URL url = new URL("https://applog.example/upload/applog/");
        connection = (HttpURLConnection) url.openConnection();
        // Read and connect timeouts are 20 seconds each; a timeout throws and is reported as a
        // failure by the catch below.
        connection.setReadTimeout(20000);
        connection.setConnectTimeout(20000);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type",
            "application/x-www-form-urlencoded; charset=utf-8");
        connection.setRequestProperty("Content-Length", String.valueOf(postStr.length()));
        connection.setDoInput(true);
        connection.setDoOutput(true);

        OutputStream outputStream = connection.getOutputStream();
        outputStream.write(postStr.getBytes());
        outputStream.flush();
        outputStream.close();

        // Only HTTP 200 counts as a reply. Any other code, such as 500, is reported as a failure
        // with the code in the message, and the body is not read.
        int responseCode = connection.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
          InputStream inputStream = connection.getInputStream();
          InputStreamReader reader = new InputStreamReader(inputStream);
          BufferedReader br = new BufferedReader(reader);
          StringBuilder sb = new StringBuilder();
          // Lines are joined without separators, which leaves JSON content unchanged.
          for (String line = br.readLine(); line != null; line = br.readLine()) {
            sb.append(line);
          }
          br.close();
          reader.close();
          inputStream.close();

          String json = sb.toString();

          int statusCode = -1;
          boolean success = false;
          {
            // Only the top-level status_code and data.success are read; every other key is
            // skipped. A reply that is not a JSON object, or whose status_code cannot be read as
            // an int, throws and lands in the catch below as a failure.
            StringReader stringReader = new StringReader(json);
            JsonReader jsonReader = new JsonReader(stringReader);

            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
              String name = jsonReader.nextName();
              if (TextUtils.equals("status_code", name)) {
                statusCode = jsonReader.nextInt();
              } else if (TextUtils.equals("data", name)) {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                  String key = jsonReader.nextName();
                  if (TextUtils.equals("success", key)) {
                    success = jsonReader.nextBoolean();
                  } else {
                    jsonReader.skipValue();
                  }
                }
                jsonReader.endObject();
              } else {
                jsonReader.skipValue();
              }
            }
            jsonReader.endObject();
            jsonReader.close();
            stringReader.close();
          }

          // Success needs both parts: status_code 0 and data.success true. A reply of
          // {"status_code":0} alone is a failure because success stays false. The callback
          // receives the raw body either way.
          boolean successful = statusCode == 0 && success;
          onResult(successful, json, callback);
        } else {
          onResult(false, "HTTP response code: " + responseCode, callback);
        }
      } catch (Throwable t) {
        onResult(false, t.toString(), callback);
      } finally {
        // The connection is disconnected on every path once it has been opened.
        if (connection != null) {
          connection.disconnect();
        }
      }
    }
  }

  public static void onResult(final boolean successful, final String message,
      final ResultCallback callback) {
    // Dropping a null callback here lets report be called without one.
    if (callback == null) {
      return;
    }

    // Posting to the main looper lets onResult touch the UI; a new Handler is created on each
    // call.
    final Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {
      @Override
      public void run() {
        callback.onResult(successful, message);
      }
    });
  }
}
