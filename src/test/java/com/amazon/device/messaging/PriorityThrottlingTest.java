package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.amazon.device.messaging.PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The count of priority messages per topic that throttling rests on, over the last day. */
@RunWith(RobolectricTestRunner.class)
public class PriorityThrottlingTest {
    private final ContentResolver mResolver = RuntimeEnvironment.getApplication().getContentResolver();

    private int count(String topic) {
        return mResolver.call(PriorityMessageThrottlingContract.TABLE_URI, PriorityMessageThrottlingProvider.METHOD_COUNT,
                topic, null).getInt(PriorityMessageThrottlingProvider.EXTRA_COUNT);
    }

    /** Records a message that arrived the given hours ago, in the form of the table's default stamp. */
    private void receivedHoursAgo(String topic, String id, long hours) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        ContentValues values = new ContentValues();
        values.put(PriorityMessageThrottlingContract.MESSAGE_TOPIC, topic);
        values.put(PriorityMessageThrottlingContract.MESSAGE_ID, id);
        values.put(PriorityMessageThrottlingContract.MESSAGE_TIMESTAMP,
                utc.format(new Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours))));
        mResolver.insert(PriorityMessageThrottlingContract.TABLE_URI, values);
    }

    @Test
    public void messagesAreCountedPerTopicAndOnlyThoseOlderThanADayAreDeleted() {
        PriorityMessagingHelper helper = new PriorityMessagingHelper();
        helper.insertMessageInDB("alerts", "m1", RuntimeEnvironment.getApplication());
        helper.insertMessageInDB("alerts", "m2", RuntimeEnvironment.getApplication());
        helper.insertMessageInDB("news", "m3", RuntimeEnvironment.getApplication());
        receivedHoursAgo("alerts", "m4", 23);
        receivedHoursAgo("alerts", "m5", 25);
        assertEquals(4, count("alerts"));
        try (Cursor news = mResolver.query(PriorityMessageThrottlingContract.TABLE_URI, null,
                PriorityMessageThrottlingContract.MESSAGE_TOPIC + " = ?", new String[] {"news"}, null)) {
            assertEquals(1, news.getCount());
        }

        assertNull(mResolver.call(PriorityMessageThrottlingContract.TABLE_URI,
                PriorityMessageThrottlingProvider.METHOD_DELETE, null, null));
        assertEquals(3, count("alerts"));
        assertEquals(1, count("news"));
        assertEquals(0, count("other"));
    }
}
