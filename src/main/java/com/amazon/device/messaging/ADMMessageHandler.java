/*
 * A messaging intent service for its own registration and a latency test. On registration or
 * unregistration it queues a JSON message with the registration ID and state to a configurable
 * topic over WAN, and if queuing fails it unregisters. A message on the latency test topic POSTs
 * all the intent's extras as JSON to the URL in the intent and reports success only for a 200
 * response. The nested receiver and service start registration when no registration ID exists.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DeviceInfo;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.GuiceServiceHelper;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.messaging.MessagingHelper;
import com.amazon.dcp.messaging.OdotQueueMessageException;
import com.amazon.dcp.messaging.OdotTransport;
import com.amazon.dcp.messaging.TransportDeliveryOption;
import com.amazon.dcp.settings.SettingsCache;
import org.apache.commons.io.IOUtils;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import com.amazon.roboguice.util.RoboContext;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ADMMessageHandler extends ADMMessageHandlerBase implements RoboContext
{
    /** Written by the generated Dagger injector. */
    DeviceInfo mDeviceInfo;
    RemoteConfigurationManager mConfigurationManager;

  /**
   * Jackson writes the public fields under their names as JSON keys, so renaming a field changes
   * the queued message.
   */
  private static class RegistrationMessagePayload
  {
    public String registrationID;
    public String state;
    public boolean sendNow;
  }

  private static class LatencyTestPayload
  {
    /**
     * Serialized as an object with a single "data" map of extra names to values.
     */
    public final Map<String, String> data = new HashMap<String, String>();
  }

  public static class CheckingTodoReceiver extends MessagingBroadcastReceiver
  {
    @Override
    protected void handleReceive(final Context context, final Intent intent)
    {
      // The same intent is sent on to RegisteringService, keeping its action and extras.
      intent.setComponent(new ComponentName(context, ADMMessageHandler.RegisteringService.class));
      context.startService(intent);
    }
  }

  public static class RegisteringService extends MessagingIntentService
  {
    public RegisteringService()
    {
      super("ADMMessageHandlerRegisteringService");
    }

    @Override
    protected void onHandleIntent(final Intent intent)
    {
      final ADM adm = new ADM(this);
      // Registers only when no registration ID exists, so repeated broadcasts don't register
      // again.
      if (adm.getRegistrationId() == null)
      {
        adm.startRegister();
      }
    }
  }

  public static class Receiver extends ADMMessageReceiver
  {
    public Receiver()
    {
      super(ADMMessageHandler.class);
    }
  }

  @Inject InstrumentedURLConnection.Builder.Factory mConnectionBuilderFactory;
  @Inject DCPLog mLog;
  @Inject private MessagingMetrics mMetrics;
  @Inject private SettingsCache mSettings;
  private final GuiceServiceHelper mGuiceHelper =
      MessagingGuiceHelper.createServiceHelper(this);

  public ADMMessageHandler()
  {
    super(ADMMessageHandler.class.getSimpleName());
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    mGuiceHelper.onCreate();
    mLog.pushTag("ADM");
    mLog.pushTag("MessageHandler");
  }

  @Override
  public void onDestroy()
  {
    // The helper is torn down before super.onDestroy(), the reverse of the order in onCreate.
    mGuiceHelper.onDestroy();
    super.onDestroy();
  }

  @Override
  public Map<Key<?>, Object> getScopedObjectMap()
  {
    return mGuiceHelper.getScopedObjectMap();
  }

  @Override
  protected void onMessage(final Intent intent)
  {
    final String topicString = intent.getStringExtra("topic");
    // The topic comes from settings with a built-in default and must match exactly; a missing
    // topic extra matches nothing and is logged as unknown.
    if (mSettings.getValue("adm_latency_test.topic", "amazon.messaging.adm.latencytest").equals(topicString))
    {
      mLog.runWithTag("LatencyTest", new Runnable()
      {
        public void run()
        {
          performLatencyTest(intent);
        }
      });
    } else
    {
      mLog.e("Unknown topic: %s", topicString);
    }
  }

  private void performLatencyTest(final Intent intent)
  {
    try
    {
      final String urlString = intent.getStringExtra("url");

      mLog.i("Performing latency test. URL: %s", urlString);

      // The connect timeout comes from settings and defaults to 30000 ms.
      final HttpURLConnection conn = (HttpURLConnection)mConnectionBuilderFactory
          .create(new URL(urlString))
          .withConnectivityEnforced(
              mSettings.getIntValue("adm_latency_test.timeout_millis", 30000),
              TimeUnit.MILLISECONDS)
          .build();
      try
      {
        writeLatencyTestPayload(conn, intent);
        readAndReportResult(conn);
      } finally
      {
        // Disconnects whether writing or reading the result fails or succeeds.
        conn.disconnect();
      }
    } catch (final IOException e)
    {
      // Any IOException reports a failed test, including MalformedURLException when the "url"
      // extra is missing or invalid.
      mMetrics.reportLatencyTestResult(false);
    }
  }

  private void writeLatencyTestPayload(final HttpURLConnection conn, final Intent sourceIntent) throws IOException
  {
    conn.setRequestMethod("POST");
    conn.setDoOutput(true);

    final OutputStream output = conn.getOutputStream();
    try
    {
      final LatencyTestPayload payload = new LatencyTestPayload();
      // Every extra is copied, topic and url included; getStringExtra gives null for an extra that
      // isn't a String.
      for(final String key : sourceIntent.getExtras().keySet())
      {
        payload.data.put(key, sourceIntent.getStringExtra(key));
      }

      final ObjectMapper mapper = new ObjectMapper();
      mapper.writeValue(output, payload);
    } finally
    {
      // The request stream is closed before the response code is read.
      IOUtils.closeQuietly(output);
    }
  }

  private void readAndReportResult(final URLConnection conn) throws IOException
  {
    final HttpURLConnection httpConn = (HttpURLConnection)conn;

    // Only exactly 200 counts as success; 204 or a redirect is reported as failure.
    if (httpConn.getResponseCode() == 200)
    {
      mMetrics.reportLatencyTestResult(true);
    } else
    {
      mMetrics.reportLatencyTestResult(false);
    }
  }

  @Override
  protected void onRegistrationError(final String errorId)
  {
    // Intentionally Left Blank
  }

  @Override
  protected void onRegistered(final String registrationId)
  {
    sendRegistrationMessage(registrationId, "registered");
  }

  @Override
  protected void onUnregistered(final String registrationId)
  {
    sendRegistrationMessage(registrationId, "unregistered");
  }

  private void sendRegistrationMessage(final String registrationId, final String state)
  {
    final RegistrationMessagePayload payload = new RegistrationMessagePayload();
    payload.state = state;
    payload.registrationID = registrationId;
    // Defaults to false, so the server is asked to run the test at once only when the setting is
    // enabled.
    payload.sendNow = mSettings.getBooleanValue("adm_latency_test.force_latency_test_on_registration", false);
    if (payload.sendNow)
    {
      mLog.i("Forcing latency test now.");
    }

    final ObjectMapper mapper = new ObjectMapper();
    try
    {
      final byte[] payloadBytes = mapper.writeValueAsBytes(payload);
      final String topic = mSettings.getValue("adm_latency_test.registration_message_topic", "amazon.messaging.adm.registration");
      MessagingHelper.queueMessage(this, topic, payloadBytes, new TransportDeliveryOption(OdotTransport.WAN));
    } catch (final OdotQueueMessageException e)
    {
      // When the registration message can't be queued, the app is unregistered if it holds an ID,
      // so it doesn't stay registered without the server being told.
      final ADM adm = new ADM(this);
      if (adm.getRegistrationId() != null)
      {
        adm.startUnregister();
      }
    } catch (final JsonMappingException e)
    {
      // Serialization failures on this fixed payload type are rethrown unchecked rather than
      // handled.
      throw new RuntimeException(e);
    } catch (final JsonGenerationException e)
    {
      throw new RuntimeException(e);
    } catch (final IOException e)
    {
      throw new RuntimeException(e);
    }
  }
}
