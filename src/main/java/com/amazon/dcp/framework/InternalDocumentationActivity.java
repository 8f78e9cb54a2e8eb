package com.amazon.dcp.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The screen that the notification of {@link YellAtDeveloper} opens: the message that the developer
 * was given and the documentation string that it names.
 */
public class InternalDocumentationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.internal_documentation);

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.errorMessage)).setText(
                intent.getStringExtra(YellAtDeveloper.EXTRA_INTERNAL_DOCUMENTATION_STRING_SPECIFIC_MESSAGE));
        String documentation;
        try {
            documentation = getString(intent.getIntExtra(YellAtDeveloper.EXTRA_INTERNAL_DOCUMENTATION_STRING_RESOURCE,
                    YellAtDeveloper.NO_DOCUMENTATION_ID));
        } catch (Resources.NotFoundException e) {
            documentation = getString(R.string.invalid_doc_txt);
        }
        ((TextView) findViewById(R.id.internalDocsText)).setText(documentation);
    }
}
