/*
 * Builds the home screen from the layout settings held by the repository, and sends the member
 * back to the splash screen when the process restarted without them. The screen stacks three
 * layers: the home content, a fragment in screen_container for the settings-style screens, and a
 * web page in fragment_container. showScreen and closeScreen always clear the page first, and the
 * back key peels off the page, then the messages list, then the screen. Events on AppHolder's
 * event bus drive most navigation, so the activity registers in onCreate and unregisters in
 * onDestroy. A tick broadcast from the timer fragment refreshes the unread notice count through
 * the push SDK.
 */
package jp.co.gartetor.lhememberapp.activities;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import app.actions.ActionDispatcher;
import app.actions.DialogActionListener;
import app.actions.LogoutDialogListener;
import app.bus.AppHolder;
import app.dialog.AlertDialogBuilder;
import app.event.model.BooleanHolder;
import app.event.model.InitEvent;
import app.event.model.MessagesHolder;
import app.event.model.RefreshEvent;
import app.event.model.ScreenOpenEvent;
import app.event.model.ScreenParams;
import app.event.model.SettingsEvent;
import app.event.model.ShowDialogEvent;
import app.event.model.StringHolder;
import app.event.model.WebViewEvent;
import app.home.ui.ActionClickListener;
import app.home.ui.ClickHandler;
import app.home.ui.FragmentListener;
import app.home.ui.HomeMenuClickListener;
import app.home.ui.NotificationSettingsFragment;
import app.home.ui.NotificationSettingsInteractionListener;
import app.home.ui.PrefectureSelectFragment;
import app.home.ui.ServiceItem;
import app.home.ui.SettingsFragment;
import app.home.ui.SoftwareLicenseFragment;
import app.home.ui.TimerFragment;
import app.home.ui.TopicClickListener;
import app.home.ui.WebSettingsFragment;
import app.home.ui.WebSettingsInteractionListener;
import app.message.PopupMessage;
import app.message.WebPageView;
import app.presenter.Presenter;
import app.util.Logger;

import broadcast.BroadcastManager;

import jp.co.gartetor.lhememberapp.R;
import jp.co.gartetor.lhememberapp.network.models.AppTopModel;
import jp.co.gartetor.lhememberapp.network.models.LayoutSettingModel;
import jp.co.gartetor.lhememberapp.network.models.TopicsColumnModel;
import jp.co.gartetor.lhememberapp.network.models.TopicsContentsModel;
import jp.co.gartetor.lhememberapp.network.models.TopicsRowModel;
import jp.elberel.sdk.ElbeRel;
import jp.elberel.sdk.response.MessagesCountResponse;

import org.greenrobot.eventbus.Subscribe;

import review.ReviewManager;

/**
 * The home screen: the menu and topics of the layout settings, the notices, and the settings
 * screens and web pages that the app's events name.
 */
public class HomeActivity extends BaseActivity implements NotificationSettingsInteractionListener,
        WebSettingsInteractionListener, FragmentListener {
    /**
     * Static, so it outlives this activity; onCreate sets it from the layout settings before
     * buildMenu and buildTopics read it.
     */
    public static AppTopModel topModel;
    /**
     * Request code that onActivityResult matches to the user info screen's result.
     */
    private static final int REQUEST_USER_INFO = 1;

    public WebPageView webPage;
    /**
     * Name of the screen last shown. openWebView, the StringHolder event and closeScreen change
     * it; closePage leaves it as it was.
     */
    public String currentScreen = "screenHome";
    public Toolbar toolbar;
    public BroadcastManager broadcastManager;
    public Presenter presenter;
    public PopupMessage popupMessage;
    public final ReviewManager reviewManager = new ReviewManager();
    /**
     * The toolbar expands this item when a page opens, and its listener closes the page.
     */
    private final MenuItemImpl pageItem = new MenuItemImpl(item -> closePage());
    /**
     * Each tick broadcast starts a new unread count request.
     */
    private final BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUnreadCount();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutSettingModel layout = getApp().getRepository().layout;
        if (layout == null) {
            // Started again without the layout settings: the start runs from the splash screen.
            startActivity(new Intent(this, SplashActivity.class));
            // Finishing keeps this settings-less copy out of the back stack.
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        topModel = layout.appTop;
        // After a recreation the fragment manager restores the screen fragment, but the
        // container's visibility comes from the layout again, so it is shown here.
        if (getFragmentManager().findFragmentById(R.id.screen_container) != null) {
            findViewById(R.id.screen_container).setVisibility(View.VISIBLE);
        }
        buildMenu();
        buildTopics();
        findViewById(R.id.home_refresh).setOnClickListener(new ClickHandler(1));
        findViewById(R.id.home_settings).setOnClickListener(new ClickHandler(3));
        findViewById(R.id.home_web_settings).setOnClickListener(new ClickHandler(4));
        findViewById(R.id.home_close).setOnClickListener(new ClickHandler(5));
        findViewById(R.id.home_licenses).setOnClickListener(new ClickHandler(6));
        toolbar = (Toolbar) findViewById(R.id.home_toolbar);
        findViewById(R.id.home_page_close).setOnClickListener(new ActionClickListener(toolbar, 5));
        if (layout.appHelp != null && layout.appHelp.faq != null) {
            findViewById(R.id.home_faq).setOnClickListener(new ActionClickListener(new ServiceItem(layout.appHelp.faq.href), 0));
        }
        presenter = new Presenter(this, (ListView) findViewById(R.id.home_messages),
                (ProgressBar) findViewById(R.id.home_messages_progress));
        findViewById(R.id.home_notices).setOnClickListener(new ActionClickListener(presenter, 4));
        findViewById(R.id.home_user_info).setOnClickListener(view ->
                startActivityForResult(new Intent(this, UserInfoActivity.class), REQUEST_USER_INFO));
        broadcastManager = new BroadcastManager(this);
        broadcastManager.registerReceiver(countReceiver, new IntentFilter(TimerFragment.ACTION_TICK));
        // Only on a first start: after a recreation the fragment manager restores the "timer"
        // fragment, and adding it again would run two timers.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(new TimerFragment(), "timer").commit();
        }
        AppHolder.eventBus.register(this);
        showUpdatePopup(layout);
        if (layout.appReview != null) {
            // The listener receives currentScreen as it is at this point, which is screenHome.
            reviewManager.requestReview().addOnCompleteListener(new ActionDispatcher(this, layout.appReview, currentScreen));
        }

        String messageId = getIntent().getStringExtra("message_id");
        if (!TextUtils.isEmpty(messageId)) {
            // Hands a tapped notification's message id to the push SDK.
            ElbeRel.setActivityMessageId(getApplicationContext(), messageId);
        }
        String url = getIntent().getStringExtra("url");
        // Only on a first start, so a recreation does not open the notification's page a second
        // time.
        if (savedInstanceState == null && !TextUtils.isEmpty(url)) {
            openWebView(url, false, "screenNotice");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to a destroyed screen; broadcastManager is null when onCreate
        // returned early.
        AppHolder.eventBus.unregister(this);
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(countReceiver);
        }
        // Dismisses the update notice so its window does not outlive the activity.
        if (popupMessage != null && popupMessage.isShowing()) {
            popupMessage.dismiss();
        }
    }

    /**
     * Adds one button per entry of home_menu_labels, and each listener gets topModel with the
     * label's index, so the order of the labels decides what each index opens.
     */
    private void buildMenu() {
        LinearLayout menu = (LinearLayout) findViewById(R.id.home_menu);
        String[] labels = getResources().getStringArray(R.array.home_menu_labels);
        for (int index = 0; index < labels.length; index++) {
            Button button = new Button(this);
            button.setText(labels[index]);
            button.setOnClickListener(new HomeMenuClickListener(topModel, index));
            menu.addView(button);
        }
    }

    private void buildTopics() {
        // If any level of the topics is missing, the topics area stays empty.
        if (topModel == null || topModel.topics == null || topModel.topics.contents == null) {
            return;
        }
        LinearLayout topics = (LinearLayout) findViewById(R.id.home_topics);
        // Each contents block adds its title and then one view per column, row by row; a block
        // with two rows of three columns adds 1 + 6 = 7 views.
        for (TopicsContentsModel contents : topModel.topics.contents) {
            TextView title = new TextView(this);
            title.setText(contents.title);
            topics.addView(title);
            for (TopicsRowModel row : contents.rows) {
                for (TopicsColumnModel column : row.columns) {
                    TextView topic = new TextView(this);
                    // Joins a column's description lines with line breaks into one text.
                    topic.setText(TextUtils.join("\n", column.description));
                    topic.setOnClickListener(new TopicClickListener(column, 0));
                    topics.addView(topic);
                }
            }
        }
    }

    // The update notice of the layout settings, until the member closes it.
    private void showUpdatePopup(LayoutSettingModel layout) {
        // Shows nothing when the layout settings carry no Android update or POPUP_IS_CLOSE is
        // already true. The popup receives the same settings preferences, where that flag lives.
        if (layout.appRequirement == null || layout.appRequirement.latestAppUpdate == null
                || layout.appRequirement.latestAppUpdate.updateAndroid == null
                || getApp().getSettings().preferences.getBoolean("POPUP_IS_CLOSE", false)) {
            return;
        }
        popupMessage = new PopupMessage(this, getApp().getSettings().preferences,
                layout.appRequirement.latestAppUpdate.updateAndroid);
        popupMessage.show();
    }

    /**
     * Shows a page over the home screen. A page of the settings screen keeps its web view under
     * the id the settings screen looks for when it saves its state.
     */
    public void openWebView(String href, boolean sso, String screenName) {
        FrameLayout container = (FrameLayout) findViewById(R.id.fragment_container);
        // Clears the container first, so it never holds more than one page.
        container.removeAllViews();
        webPage = new WebPageView(this, href, sso, screenName);
        if ("screenSetting".equals(screenName)) {
            webPage.webView.setId(R.id.fragment_home_settings_premium_web_view);
        }
        container.addView(webPage);
        container.setVisibility(View.VISIBLE);
        // Records the page's screen name before the toolbar switches to the page item.
        currentScreen = screenName;
        toolbar.expandActionView(pageItem);
    }

    public void closePage() {
        FrameLayout container = (FrameLayout) findViewById(R.id.fragment_container);
        container.removeAllViews();
        container.setVisibility(View.GONE);
        // onBackPressed and onRefreshEvent test webPage for null to tell whether a page is open.
        webPage = null;
    }

    public void showScreen(Fragment screen) {
        // A new screen first drops any open page, then replaces whichever screen fragment was
        // shown.
        closePage();
        findViewById(R.id.screen_container).setVisibility(View.VISIBLE);
        getFragmentManager().beginTransaction().replace(R.id.screen_container, screen).commit();
    }

    public void closeScreen() {
        closePage();
        Fragment screen = getFragmentManager().findFragmentById(R.id.screen_container);
        // No fragment is present when only a page was open; the container is hidden either way.
        if (screen != null) {
            getFragmentManager().beginTransaction().remove(screen).commit();
        }
        findViewById(R.id.screen_container).setVisibility(View.GONE);
        currentScreen = "screenHome";
    }

    /**
     * The user info screen's edit button: the questionnaire in edit-profile mode, with the
     * member's picks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_USER_INFO && resultCode == RESULT_OK) {
            // data is read only after RESULT_OK, which the user info screen always sends together
            // with its a01 and a02 extras. The first argument is the edit-profile label, and the
            // url argument is null.
            showScreen(PrefectureSelectFragment.newInstance(getString(R.string.edit_profile_text), null,
                    data.getStringArrayExtra("a01"), data.getStringArrayExtra("a02")));
        }
    }

    @Override
    public void onBackPressed() {
        // Order of the checks: an open page, then the visible messages list, then a screen
        // fragment, and only then leaving the activity.
        if (webPage != null) {
            closePage();
        } else if (findViewById(R.id.home_messages).getVisibility() == View.VISIBLE) {
            findViewById(R.id.home_messages).setVisibility(View.GONE);
        } else if (getFragmentManager().findFragmentById(R.id.screen_container) != null) {
            closeScreen();
        } else {
            super.onBackPressed();
        }
    }

    public void refreshUnreadCount() {
        // The count arrives in a callback, so the button text is set through runOnUiThread.
        ElbeRel.getMessagesCount(getApplicationContext(), new jp.elberel.sdk.callback.OnMessagesCountApiListener() {
            @Override
            public void onSuccessGetMessagesCount(MessagesCountResponse response) {
                runOnUiThread(() -> ((Button) findViewById(R.id.home_notices))
                        .setText(getString(R.string.home_notices_count, response.getUnread())));
            }

            @Override
            public void onFailGetMessagesCount(String message, int code) {
                // A failed count is only logged, and the button keeps its old text.
                Logger.log("unread count: " + message + " " + code);
            }
        });
    }

    @Subscribe
    public void onScreenParams(ScreenParams params) {
        // Opens the event's url as a page, the same way a notification url is opened.
        openWebView(params.url, params.sso, params.screenName);
    }

    @Subscribe
    public void onWebViewEvent(WebViewEvent event) {
        ((TextView) findViewById(R.id.home_title)).setText(event.title);
    }

    @Subscribe
    public void onStringHolder(StringHolder holder) {
        currentScreen = holder.value;
    }

    @Subscribe
    public void onInitEvent(InitEvent event) {
        // "init" opens the notification settings screen, "close" returns to the home content, and
        // any other value is only logged.
        if ("init".equals(event.value)) {
            showScreen(new NotificationSettingsFragment());
        } else if ("close".equals(event.value)) {
            closeScreen();
        } else {
            Logger.log("home: " + event.value);
        }
    }

    @Subscribe
    public void onSettingsEvent(SettingsEvent event) {
        showScreen(new SettingsFragment());
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Reloads only an open page; with no page open the event is ignored.
        if (webPage != null) {
            webPage.webView.reload();
        }
    }

    @Subscribe
    public void onScreenOpenEvent(ScreenOpenEvent event) {
        showScreen(new WebSettingsFragment());
    }

    @Subscribe
    public void onShowDialogEvent(ShowDialogEvent event) {
        // Asks for exit confirmation with exit_confirm; the positive button hands this activity to
        // LogoutDialogListener.
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.params.mMessage = getString(R.string.exit_confirm);
        builder.setPositiveButton("はい", new LogoutDialogListener(this, 0));
        builder.setNegativeButton("いいえ", new DialogActionListener(3));
        builder.show();
    }

    /**
     * true returns from the licence screen to the settings, false opens the licence screen.
     */
    @Subscribe
    public void onBooleanHolder(BooleanHolder holder) {
        showScreen(holder.value ? new SettingsFragment() : new SoftwareLicenseFragment());
    }

    /**
     * A message's detail, fetched when its row is tapped.
     */
    @Subscribe
    public void onMessagesHolder(MessagesHolder holder) {
        // A response that carries no message shows no dialog.
        if (holder.response == null || holder.response.getMessage() == null) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.params.mTitle = holder.response.getMessage().getTitle();
        builder.params.mMessage = holder.response.getMessage().getBody();
        builder.setPositiveButton(getString(R.string.ok_label), new DialogActionListener(3));
        builder.show();
    }
}
