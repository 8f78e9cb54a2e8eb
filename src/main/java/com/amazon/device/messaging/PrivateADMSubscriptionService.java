/*
 * Subscribes or unsubscribes other apps to topics and reports each outcome back to the requesting
 * app. ADMSubscriptionReceiver copies an incoming broadcast and restarts it as an explicit intent
 * to this IntentService, whose onHandleIntent runs on the service's worker thread. The requester's
 * package comes from a PendingIntent in the "app" extra and the topic from the "topic" extra; the
 * request then goes to ADMSubscriber. The result is sent as a REGISTRATION broadcast to that
 * package. Fields must be injected, in onCreate or through setComponent, before any intent is
 * handled.
 */
package com.amazon.device.messaging;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;
import com.amazon.device.messaging.daggerComponent.PrivateADMSubscriptionComponent;
import com.amazon.whisperpushservice.SubscribeToTopicOutput;
import com.amazon.whisperpushservice.UnsubscribeFromTopicOutput;

public class PrivateADMSubscriptionService extends IntentService
{
  DCPLog mLog;
  ADMSubscriber mSubscriber;
  ADMIntentSenderFactory mIntentSenderFactory;
  /**
   * Non-null only after setComponent. onCreate uses it to tell whether injection already happened.
   */
  private PrivateADMSubscriptionComponent mInjectionComponent;
  
  public PrivateADMSubscriptionService()
  {
    super(PrivateADMSubscriptionService.class.getSimpleName());
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    // If setComponent ran before onCreate, injection is already done, so the default component is
    // skipped to keep the supplied dependencies.
    if(mInjectionComponent == null)
    {
      DaggerAndroidComponent.getPrivateADMSubscriptionComponent().inject(this);
    }
    mLog.pushTag("ADM");
  }

  /**
   * Stores the component before injecting, so a later onCreate sees it and does not overwrite the
   * fields with the default component's.
   */
  public void setComponent(PrivateADMSubscriptionComponent injectionComponent)
  {
    mInjectionComponent = injectionComponent;
    injectionComponent.inject(this);
  }
  
  @Override
  protected void onHandleIntent(Intent intent)
  {
    // The requester is identified by the target package of the PendingIntent in the extras. With
    // no package there is nowhere to send a result, so the request is only logged and dropped.
    final String packageName = tryGetPackageName(intent);
    if (packageName == null)
    {
      mLog.e("Could not get requesting package name.");
      return;
    }
    String action = intent.getAction();
    if ("com.amazon.device.messaging.intent.SUBSCRIBE".equals(action))
    {
      // The tag applies only while the runnable runs on this thread, so log lines from subscribe
      // carry "Subscribe".
      mLog.runWithThreadLocalTag("Subscribe", new Runnable()
      {
        @Override
        public void run()
        {
          PrivateADMSubscriptionService.this.subscribe(packageName, intent);
        }
      });
    }
    else if ("com.amazon.device.messaging.intent.UNSUBSCRIBE".equals(action))
    {
      mLog.runWithThreadLocalTag("Unsubscribe", new Runnable()
      {
        @Override
        public void run()
        {
          PrivateADMSubscriptionService.this.unsubscribe(packageName, intent);
        }
      });
    }
    else
    {
      mLog.e("Unexpected intent sent to %s: %s", new Object[] { PrivateADMSubscriptionService.class.getSimpleName(), intent.toString() });
    }
  }
 
  private void unsubscribe(String packageName, Intent intent)
  {
    String topic = getTopic(intent);
    try
    {
      UnsubscribeFromTopicOutput response = mSubscriber.unsubscribeFromTopic(packageName, topic, ADMCallMetadata.Reason.AppInitiated);
      if (response.isUnsubscribed())
      {
        reportSuccessToApp(packageName, "Unsubscribed", topic, false);
      }
      else
      {
        // A response that is not a success carries an error message. getErrorCode maps its text to
        // an error code, and the raw message is sent along as the description.
        final String errorMessage = response.getError().getErrorMessage();
        String errorCode = getErrorCode(errorMessage);
        reportFailureToApp(packageName, topic, errorCode, errorMessage, false);
      }
    }
    catch (ADMSubscriptionException e)
    {
      // Subscription exceptions are logged with their stack trace, while registration exceptions
      // are reported to the app without a log line. Both paths send the exception's own code and
      // description.
      mLog.e(e, "Unable to unsubscribe", new Object[0]);
      reportFailureToApp(packageName, topic, e.getErrorCode().getValue(), e.getErrorDescription(), false);
    }
    catch (ADMRegistrationException e)
    {
      reportFailureToApp(packageName, topic, e.getErrorCode().getValue(), e.getErrorDescription(), false);
    }
  }

  private void subscribe(String packageName, Intent intent)
  {
    String topic = getTopic(intent);
    try
    {
      SubscribeToTopicOutput response = mSubscriber.subscribeToTopic(packageName, topic, ADMCallMetadata.Reason.AppInitiated);
      if (response.isSubscribed())
      {
        reportSuccessToApp(packageName, "Subscribed", topic, true);
      }
      else
      {
        String errorMessage = response.getError().getErrorMessage();
        String errorCode = getErrorCode(errorMessage);
        reportFailureToApp(packageName, topic, errorCode, errorMessage, true);
      }
    }
    catch (ADMSubscriptionException e)
    {
      mLog.e(e, "Unable to subscribe", new Object[0]);
      reportFailureToApp(packageName, topic, e.getErrorCode().getValue(), e.getErrorDescription(), true);
    }
    catch (ADMRegistrationException e)
    {
      reportFailureToApp(packageName, topic, e.getErrorCode().getValue(), e.getErrorDescription(), true);
    }
  }

  private String tryGetPackageName(Intent claimedIntent)
  {
    PendingIntent pendingIntent = tryGetPendingIntent(claimedIntent);
    if (pendingIntent == null)
    {
      return null;
    }
    return pendingIntent.getTargetPackage();
  }

  private PendingIntent tryGetPendingIntent(Intent claimedIntent)
  {
    PendingIntent pendingIntent = (PendingIntent)claimedIntent.getParcelableExtra("app");
    if (pendingIntent == null)
    {
      mLog.e("%s intent missing PendingIntent extra '%s'", new Object[] { claimedIntent.getAction(), "app" });
    }
    return pendingIntent;
  }

  private String getTopic(Intent intentFromService)
  {
    return intentFromService.getStringExtra("topic");
  }
  
  /**
   * Extras are put into the sender's intent before broadcast(), so they must be added before that
   * call. Any action string other than "Subscribed" is treated as an unsubscribe.
   */
  private void reportSuccessToApp(String packageName, String action, String topic, Boolean subscriptionIntent)
  {
    ADMIntentSender registrationSender = createRegistrationSender(packageName);
    Intent registrationIntent = registrationSender.getIntent();
    registrationIntent.putExtra("Subscription", subscriptionIntent);
    registrationIntent.putExtra("topic", topic);
    if(action.equals("Subscribed"))
    {
      registrationIntent.putExtra("Subscribed", true);
    }
    else
    {
      registrationIntent.putExtra("Unsubscribed", true);
    }
    registrationSender.broadcast();
  }
  
  private void reportFailureToApp(String packageName, String topic, String errorCode, String errorMessage, Boolean subscribed)
  {
    ADMIntentSender registrationSender = createRegistrationSender(packageName);
    Intent registrationIntent = registrationSender.getIntent();
    registrationIntent.putExtra("Subscription", subscribed);
    registrationIntent.putExtra("topic", topic);
    registrationIntent.putExtra("error", errorCode);
    // The description extra is left out when the message is null, but "error" is always put.
    if (errorMessage != null) 
    {
      registrationIntent.putExtra("error_description", errorMessage);
    }
    registrationSender.broadcast();
  }
  
  /**
   * Looks for fixed phrases in the service's message, checking them in order, and falls back to
   * InternalError when none matches. For example, "Too many requests for this topic" yields
   * TooManyRequests.
   */
  private String getErrorCode(String errorMessage)
  {
    String errorCode = ADMSubscriptionException.ErrorCode.InternalError.getValue();
    if(errorMessage.contains("Already subscribed to the topic"))
    {
      errorCode = ADMSubscriptionException.ErrorCode.AlreadySubscribed.getValue();
    }
    else if(errorMessage.contains("Not subscribed to the topic"))
    {
      errorCode = ADMSubscriptionException.ErrorCode.NotSubscribed.getValue();
    }
    else if(errorMessage.contains("Exceeded the maximum subscriptions limit"))
    {
      errorCode = ADMSubscriptionException.ErrorCode.MaximumSubscriptionExceeded.getValue();
    }
    else if(errorMessage.contains("Too many requests"))
    {
      errorCode = ADMSubscriptionException.ErrorCode.TooManyRequests.getValue();
    }
    return errorCode;
  }
  
  private ADMIntentSender createRegistrationSender(String packageName)
  {
    return mIntentSenderFactory.create("com.amazon.device.messaging.intent.REGISTRATION", packageName);
  }
  
  /**
   * Forwards every broadcast to the service with only the component changed, so the action and
   * extras, including the "app" PendingIntent, reach onHandleIntent as sent. The received intent
   * itself is left unmodified.
   */
  public static class ADMSubscriptionReceiver extends BroadcastReceiver
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      Intent internalIntent = new Intent(intent);
      internalIntent.setComponent(new ComponentName(context, PrivateADMSubscriptionService.class));
      context.startService(internalIntent);
    }
  }
}
