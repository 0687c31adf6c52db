/*
 * Launches AppActivity and then drives the static helpers it set going. These are DeviceHelper's
 * clipboard and SIM check, SystemUtil's language, version, model and brand readings, and JumpApp's
 * links and shares, which are read back as the intents the activity started. Device facts are set
 * through Robolectric shadows (SIM state, default Locale, ShadowBuild) before a helper reads them.
 * Each helper is called only after a launch, because onCreate is where they receive the activity.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.adjust.sdk.Adjust;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Creates, starts and resumes a fresh AppActivity, so the helpers init against it. Tests that
     * inspect started intents keep the returned activity.
     */
    private static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void launchSetsEveryHelperGoingOnTheLauncherActivity() {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent for the app package must name AppActivity, so the
        // activity built from it is the one a real start would open.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage("com.lorsarix.game");
        assertEquals(AppActivity.class.getName(), launcher.getComponent().getClassName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launcher).setup().get();

        // One call per helper shows each was initialised. A WhatsApp share starts an activity, a
        // Facebook login starts one for a result, and a payment logs exactly one "Billing" flow
        // line.
        assertEquals(Adjust.getAdid(), AdjustHelper.getAdid());
        DeviceHelper.hasSimCard();
        JumpApp.shareToWhatsApp("hi", 0);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        FaceBookSDK.getInstance().login(0);
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        GooglePay.getInstance().startPay("launch", "p", "r", 0);
        assertEquals(1, ShadowLog.getLogsForTag("Billing").size());
    }

    @Test
    public void copiedTextReadsBackAndAnEmptyClipboardReadsEmpty() {
        launch();
        // An empty clipboard reads back as "", not null.
        assertEquals("", DeviceHelper.getTextToClipboard());
        DeviceHelper.copyTextToClipboard("invite code 42");
        assertEquals("invite code 42", DeviceHelper.getTextToClipboard());
    }

    @Test
    public void onlyAbsentAndUnknownSimStatesMeanNoSimCard() {
        AppActivity activity = launch();
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        // ABSENT and UNKNOWN each give false and READY gives true. Other SIM states are not
        // checked here.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(DeviceHelper.hasSimCard());
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_UNKNOWN);
        assertFalse(DeviceHelper.hasSimCard());
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(DeviceHelper.hasSimCard());
    }

    @Test
    public void systemFactsComeFromLocaleConfigurationAndBuild() {
        launch();
        // With pt_BR as default, index 1 gives "pt" and 2 gives "pt_BR". Index 3 gives the system
        // configuration text, and 0 gives all three joined by commas. Any other index, such as 4,
        // gives the literal "unkown".
        Locale.setDefault(new Locale("pt", "BR"));
        String configuration = Resources.getSystem().getConfiguration().toString();
        assertEquals("pt,pt_BR," + configuration, SystemUtil.getSystemLanguage(0));
        assertEquals("pt", SystemUtil.getSystemLanguage(1));
        assertEquals("pt_BR", SystemUtil.getSystemLanguage(2));
        assertEquals(configuration, SystemUtil.getSystemLanguage(3));
        assertEquals("unkown", SystemUtil.getSystemLanguage(4));
        // The locale list for 0 includes en_US.
        assertTrue(Arrays.asList(SystemUtil.getSystemLanguageList(0)).contains(Locale.US));
        // ShadowBuild sets Build.VERSION.RELEASE, MODEL and BRAND, and the getters return them
        // unchanged for argument 0.
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setBrand("google");
        assertEquals("15", SystemUtil.getSystemVersion(0));
        assertEquals("Pixel 9", SystemUtil.getSystemModel(0));
        assertEquals("google", SystemUtil.getDeviceBrand(0));
    }

    @Test
    public void linksOpenInWhatsAppOrTelegramElseInWhatTakesTheUrl() {
        AppActivity activity = launch();
        String url = "https://chat.example/join";
        // With no resolver check, each link starts an intent aimed at that app's package with the
        // URL as data.
        JumpApp.openWhatsApp(url, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", opened.getPackage());
        assertEquals(Uri.parse(url), opened.getData());
        JumpApp.openTelegram(url, 0);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.telegram.messenger", opened.getPackage());
        assertEquals(Uri.parse(url), opened.getData());

        // checkActivities(true) makes startActivity fail for intents nothing resolves, so the
        // WhatsApp and Telegram intents cannot start. Registering a browser for the plain VIEW
        // intent shows that both calls fall back to an intent with no package and the same URL.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
            new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        JumpApp.openWhatsApp(url, 0);
        JumpApp.openTelegram(url, 0);
        for (int i = 0; i < 2; i++) {
            opened = shadowOf(activity).getNextStartedActivity();
            assertNull(opened.getPackage());
            assertEquals(Uri.parse(url), opened.getData());
        }
        // Only the two fallback intents were recorded. The failed package launches left nothing
        // behind.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void whatsAppGetsAPlainTextShare() {
        AppActivity activity = launch();
        JumpApp.shareToWhatsApp("come play", 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share is an ACTION_SEND of text/plain aimed at WhatsApp's package, with the message
        // in EXTRA_TEXT.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("come play", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
