package com.amazon.dcp.framework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.amazon.device.messaging.MessagingComponentDebugStateProvider;
import com.amazon.device.messaging.MessagingGuiceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** What the program shows a developer: the components' debug state and the documentation screen. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperAidsTest {
    private final Application mApplication = RuntimeEnvironment.getApplication();

    @Test
    public void everyWriteToAComponentsStateReadsBack() throws Exception {
        ComponentDebugState state = MessagingGuiceHelper.getInjector(mApplication)
                .getInstance(ComponentDebugState.Factory.class)
                .create("TodoV1", MessagingComponentDebugStateProvider.AUTHORITY_URI);

        state.setState("state", "Running").get();
        state.setState("state", "Idle").get();
        assertEquals("Idle", state.getState("state"));
    }

    @Test
    public void theNotificationOpensTheScreenWithTheMessageAndTheDocumentation() {
        // A debug build of the device.
        ReflectionHelpers.setStaticField(DeviceInfoHolder.class, "sInstance", ReflectionHelpers.callConstructor(
                DeviceInfoHolder.class, ClassParameter.from(DeviceInfo.class, new DeviceInfo.NullDeviceInfo() {
                    @Override
                    public VersionInfo getVersionInfo() {
                        return new VersionInfo("debug", BuildType.UserDebug, 1, null, null);
                    }
                })));
        YellAtDeveloper.yell(mApplication, com.amazon.device.messaging.R.string.Central_Todo_Conflicting_Message_Handlers_Docs,
                "Two handlers take V1.SET.X");

        Notification notification = shadowOf(mApplication.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(InternalDocumentationActivity.class.getName(),
                mApplication.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        InternalDocumentationActivity screen = Robolectric.buildActivity(InternalDocumentationActivity.class, open)
                .setup().get();
        assertEquals("Two handlers take V1.SET.X",
                ((TextView) screen.findViewById(R.id.errorMessage)).getText().toString());
        assertEquals(mApplication.getString(com.amazon.device.messaging.R.string.Central_Todo_Conflicting_Message_Handlers_Docs),
                ((TextView) screen.findViewById(R.id.internalDocsText)).getText().toString());
        assertEquals(mApplication.getString(R.string.invalid_doc_txt), ((TextView) Robolectric.buildActivity(
                InternalDocumentationActivity.class, new Intent(open).putExtra(
                        YellAtDeveloper.EXTRA_INTERNAL_DOCUMENTATION_STRING_RESOURCE, YellAtDeveloper.NO_DOCUMENTATION_ID))
                .setup().get().findViewById(R.id.internalDocsText)).getText().toString());
    }
}
