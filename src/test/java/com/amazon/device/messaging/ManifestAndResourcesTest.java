package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestAndResourcesTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void registerIntentResolvesToTheRegistrationService() {
        Intent register = new Intent("com.amazon.device.messaging.intent.REGISTER");
        register.setPackage("com.amazon.device.messaging");

        ResolveInfo info = mContext.getPackageManager().resolveService(register, 0);

        assertNotNull(info);
        assertEquals("com.amazon.device.messaging.ADMRegistrationService", info.serviceInfo.name);
        assertTrue(info.serviceInfo.exported);
    }

    @Test
    public void todoLayoutInflatesWithTheViewsTheCodeLooksUp() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.todo_message_layout, null);

        assertTrue(layout.findViewById(R.id.todoMessageListView) instanceof ListView);
        assertTrue(layout.findViewById(R.id.checkTodoV1Button) instanceof Button);
        assertEquals(mContext.getString(R.string.check_todo_v2_button_label),
                ((TextView) layout.findViewById(R.id.checkTodoV2Button)).getText().toString());
    }
}
