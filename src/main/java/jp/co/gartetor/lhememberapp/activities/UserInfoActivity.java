/*
 * Asks the push SDK for the member's attributes, handing this activity to UserAttributeCallback.
 * showAttributes stores the attribute and prints both id lists, and showLoadError offers reload
 * and close buttons. The edit button always returns RESULT_OK with both lists, which are empty
 * when no attribute has arrived yet.
 */
package jp.co.gartetor.lhememberapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.actions.UserAttributeCallback;
import app.actions.UserInfoDialogListener;
import app.dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import jp.co.gartetor.lhememberapp.R;
import jp.elberel.sdk.ElbeRel;
import jp.elberel.sdk.response.UserAttributes;

/**
 * Shows the member's attributes as the push SDK keeps them. Its edit button hands the picked
 * prefectures (a01) and services (a02) back to the home screen, which opens the questionnaire in
 * edit-profile mode.
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Null until showAttributes runs; until then ids returns empty arrays.
     */
    public UserAttributes.UserAttribute attribute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        findViewById(R.id.user_info_edit).setOnClickListener(view -> {
            Intent data = new Intent();
            data.putExtra("a01", ids(1));
            data.putExtra("a02", ids(2));
            setResult(RESULT_OK, data);
            finish();
        });
        ElbeRel.getUserAttribute(getApplicationContext(), new UserAttributeCallback(this));
    }

    // The ids stored as app attribute number key, as decimal strings.
    private String[] ids(int key) {
        List<String> ids = new ArrayList<>();
        // A null attribute or app attribute gives no value; key 1 reads A01 and any other key
        // reads A02.
        Object value = attribute == null || attribute.getAppAttribute(this) == null ? null
                : key == 1 ? attribute.getAppAttribute(this).getAttrA01() : attribute.getAppAttribute(this).getAttrA02();
        // Only a List is read. Each element is taken as a Number with any fraction dropped, so
        // 13.0 becomes "13".
        if (value instanceof List) {
            for (Object id : (List<?>) value) {
                ids.add(String.valueOf(((Number) id).intValue()));
            }
        }
        return ids.toArray(new String[0]);
    }

    public void showAttributes(UserAttributes.UserAttribute attribute) {
        // Stored first, because ids reads the field.
        this.attribute = attribute;
        ((TextView) findViewById(R.id.user_info_text)).setText(getString(R.string.user_info_format,
                TextUtils.join(", ", ids(1)), TextUtils.join(", ", ids(2))));
    }

    public void showLoadError() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.params.mTitle = getString(R.string.dialog_connection_error_title);
        builder.params.mMessage = getString(R.string.user_info_error_message);
        builder.params.mCancelable = false;
        builder.setPositiveButton(getString(R.string.reload), new UserInfoDialogListener(this, 0));
        builder.setNegativeButton(getString(R.string.close), new UserInfoDialogListener(this, 1));
        builder.show();
    }
}
