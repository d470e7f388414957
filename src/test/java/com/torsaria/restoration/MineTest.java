/*
 * Exercises the Mine tab and the screens it leads to: policy pages, feedback, about, the
 * personalised-ads switch, the filing lookup in ProviderActivity and the real-name check. Each
 * test starts from the shared server; serve replaces the HTTP client with one that throws for a
 * set number of calls, counted in calls, then either lets requests through or returns a fixed JSON
 * body. click taps a view and drains the main looper so the next tap is accepted, while result,
 * page and shows wait for or read what a screen ended up displaying.
 */
package com.torsaria.restoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsaria.restoration.activity.AboutActivity;
import com.torsaria.restoration.activity.AdviceActivity;
import com.torsaria.restoration.activity.Authentication;
import com.torsaria.restoration.activity.CheckIdCardActivity;
import com.torsaria.restoration.activity.ImageProcessActivity;
import com.torsaria.restoration.activity.PrivacyActivity;
import com.torsaria.restoration.activity.ProviderActivity;
import com.torsaria.restoration.activity.SetPersonalizedActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import rxhttp.wrapper.param.RxHttp;
import jzfd.hajlgaaio.xkwwo.R;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import standin.StandIn;

/** Jobs 7 to 13: the Mine tab, policy pages, feedback, about, settings, ICP lookup, real-name check. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private StandIn server;
    /**
     * Counts requests across every interceptor this test installs; tests reset it before a second
     * serve with failures, so earlier calls do not eat into the new failure budget.
     */
    private final AtomicInteger calls = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // Also resets the HTTP client, undoing any serve from an earlier test.
        server = Host.serve();
    }

    /** A tap, then the main thread runs what it posted (ButterKnife takes the next tap after that). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests fail for the first `failures` calls, then `answer` (null: the stand-in) is given. */
    private void serve(int failures, String answer) {
        RxHttp.init(server.client().newBuilder().addInterceptor((Interceptor) chain -> {
            // With serve(2, null) calls 1 and 2 throw and call 3 goes through; the counter keeps
            // rising, so every later call succeeds too.
            if (calls.incrementAndGet() <= failures) throw new IOException("down");
            // A null answer forwards the request to the server; otherwise a 200 response with the
            // given JSON is built locally and the server is never reached.
            return answer == null ? chain.proceed(chain.request()) : new Response.Builder().request(chain.request())
                    .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
        }).build());
    }

    private static String result(Activity provider) {
        TextView result = provider.findViewById(R.id.result);
        // Waits for either a filled result or the failure toast, so a failed lookup returns an
        // empty string instead of timing out.
        Host.runUntil(() -> result.length() > 0 || "查询失败，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        return result.getText().toString();
    }

    private static String page(Activity privacy) {
        WebView web = privacy.findViewById(R.id.webView);
        // Waits until the WebView has been told to load any URL, which is how the policy screen
        // ends up.
        Host.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static boolean shows(ImageView view, int res) {
        // ImageView exposes no resource id, so the shown drawable is compared by constant state
        // with a freshly loaded one.
        return view.getDrawable().getConstantState().equals(view.getContext().getDrawable(res).getConstantState());
    }

    @Test
    public void mineTabSwitchesPersonalizedAdsAndLooksUpTheAppsOwnFiling() throws Exception {
        Activity main = Host.start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(3).performClick();
        ImageView notice = main.findViewById(R.id.qib_user_notice);
        // Tapping the notice switch turns personalised ads off; the toast and the closed icon both
        // show it.
        click(main, R.id.qib_user_notice);
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(notice, R.mipmap.icon_set_notice_close));
        click(main, R.id.tv_provider);
        // The filing entry opens ProviderActivity for the app itself, and its record must carry
        // the app's filing number.
        assertTrue(result(Host.next(main)).contains("示例ICP备00000001号-1A"));
        // kept: the settings screen shows the choice
        assertTrue(shows(Host.start(SetPersonalizedActivity.class).findViewById(R.id.qib_personalized_ad),
                R.mipmap.icon_set_notice_close));
    }

    @Test
    public void policyAndAgreementLoadThePageTheServerNames() {
        // Without a type extra the screen loads page 0, with type 1 page 1; both URLs come from
        // the server's answer.
        assertEquals("http://advert.example/m/policy/0", page(Host.start(PrivacyActivity.class)));
        assertEquals("http://advert.example/m/policy/1",
                page(Host.start(PrivacyActivity.class, new Intent().putExtra("type", 1))));
    }

    @Test
    public void policyFallsBackToTheBundledPageOnFailureAndOnAWrongCode() {
        // Nine failures outlast the retries, so every request fails and the bundled privacy page
        // is loaded.
        serve(9, null);
        assertEquals("file:///android_asset/privacy_policy.html", page(Host.start(PrivacyActivity.class)));
        calls.set(0);
        // A reply with code 500 is treated like a failure, and type 1 falls back to the bundled
        // user agreement.
        serve(0, "{\"code\":500,\"msg\":\"x\"}");
        assertEquals("file:///android_asset/user_agreement.html",
                page(Host.start(PrivacyActivity.class, new Intent().putExtra("type", 1))));
    }

    @Test
    public void feedbackNeedsSomeTextThenIsSubmitted() {
        Activity advice = Host.start(AdviceActivity.class);
        click(advice, R.id.btnSubmit);
        assertEquals("未输入反馈建议及联系方式", ShadowToast.getTextOfLatestToast());
        // An empty form only toasts, and the screen stays open.
        assertFalse(advice.isFinishing());
        ((EditText) advice.findViewById(R.id.edit_phone)).setText("13800000000");
        // A phone number alone is enough: the second tap submits and closes the screen.
        click(advice, R.id.btnSubmit);
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensPolicyAndFiling() throws Exception {
        Activity about = Host.start(AboutActivity.class);
        // The version label shows the app version prefixed with V.
        assertEquals("V1.2", ((TextView) about.findViewById(R.id.version)).getText().toString());
        click(about, R.id.qib_private);
        // The privacy entry opens the policy screen with type 0.
        assertEquals(0, shadowOf(about).getNextStartedActivity().getIntExtra("type", -1));
        click(about, R.id.tv_icp);
        // The filing entry opens the lookup, whose record names the operating company.
        assertTrue(result(Host.next(about)).contains("托萨里亚科技有限公司"));
    }

    @Test
    public void settingsSwitchIsKeptAcrossRestarts() {
        Activity settings = Host.start(SetPersonalizedActivity.class);
        ImageView sw = settings.findViewById(R.id.qib_personalized_ad);
        // The switch starts open when nothing has been stored yet.
        assertTrue(shows(sw, R.mipmap.icon_set_notice_open));
        click(settings, R.id.qib_personalized_ad);
        assertTrue(shows(sw, R.mipmap.icon_set_notice_close));
        // A new screen instance reads the stored choice, so it comes up closed.
        assertTrue(shows(Host.start(SetPersonalizedActivity.class).findViewById(R.id.qib_personalized_ad),
                R.mipmap.icon_set_notice_close));
    }

    @Test
    public void icpLookupShowsTheRecordOrNoFiling() {
        // The provider extra is the search term, and the lookup runs as the screen starts.
        Activity provider = Host.start(ProviderActivity.class, new Intent().putExtra("provider", "示例相册"));
        String found = result(provider);
        // The found record shows the holder and that the filing belongs to an individual.
        assertTrue(found.contains("示例网络工作室") && found.contains("个人"));
        // A name with no record shows the not-filed message in the result view rather than leaving
        // it empty.
        assertEquals("App未备案/备案号填写错误",
                result(Host.start(ProviderActivity.class, new Intent().putExtra("provider", "无此应用"))));
        // a later search answered with an empty list: the old record goes, the failure shows
        ShadowToast.reset();
        // The list arrives as a JSON string holding an empty array.
        serve(0, "{\"code\":200,\"data\":{\"list\":\"[]\"}}");
        click(provider, R.id.qib_search);
        // Waits on the toast, then the result view must hold the not-filed message instead of the
        // earlier record.
        Host.runUntil(() -> "查询失败，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("App未备案/备案号填写错误", ((TextView) provider.findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void icpRetriesAFailedRequestTwiceThenToasts() {
        // Two failures are covered by the two retries: the third call succeeds and no toast
        // appears.
        serve(2, null);
        assertTrue(result(Host.start(ProviderActivity.class, new Intent().putExtra("provider", "示例相册"))).contains("示例相册"));
        assertNull(ShadowToast.getTextOfLatestToast());
        calls.set(0);
        serve(3, null);
        // Three failures use up the first try and both retries, so the result stays empty and the
        // failure toast shows.
        assertEquals("", result(Host.start(ProviderActivity.class, new Intent().putExtra("provider", "示例相册"))));
        assertEquals("查询失败，请稍候再试", ShadowToast.getTextOfLatestToast());
        // No fourth request follows the last failure.
        assertEquals(3, calls.get());
    }

    /**
     * The type extra decides where a confirmed check leads: 1 opens CheckIdCardActivity, 0 the
     * colouring screen; the fields are filled after start, and the button state that later tests
     * read follows from this text.
     */
    private static Activity authenticate(int type, String name, String id) {
        Activity auth = Host.start(Authentication.class, new Intent().putExtra("type", type));
        ((EditText) auth.findViewById(R.id.et_name)).setText(name);
        ((EditText) auth.findViewById(R.id.et_id)).setText(id);
        return auth;
    }

    @Test
    public void realNameCheckSavesAndShowsOrGoesOnToColouring() throws Exception {
        Activity auth = authenticate(1, "张三", "11010519491231002X");
        click(auth, R.id.qtv_sure);
        // The check completes asynchronously; peeking leaves the intent in place for Host.next to
        // take.
        Host.runUntil(() -> shadowOf(auth).peekNextStartedActivity() != null);
        Activity check = Host.next(auth);
        assertTrue(check instanceof CheckIdCardActivity);
        // The confirmed number and name are shown with their labels on the result screen.
        assertEquals("身份证号码：11010519491231002X", ((TextView) check.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("姓名：张三", ((TextView) check.findViewById(R.id.tv_name)).getText().toString());

        Activity colour = authenticate(0, "李四", "440304199001011233");
        click(colour, R.id.qtv_sure);
        // With type 0 a valid check goes on to ImageProcessActivity instead.
        Host.runUntil(() -> shadowOf(colour).peekNextStartedActivity() != null);
        assertEquals(ImageProcessActivity.class.getName(), shadowOf(colour).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonWakesOnlyForAChineseNameAndAValidIdNumber() {
        // A lower-case x check digit and a 15-digit number count as valid; the first invalid case
        // keeps the same 17 digits as the first valid one but ends in 1, and the others fail on a
        // one-character name, a Latin name and a 17-digit number.
        String[][] awake = {{"张三", "11010519491231002x"}, {"王小明", "320102198008080615"}, {"李四", "110105491231002"}};
        String[][] asleep = {{"张三", "110105194912310021"}, {"张", "320102198008080615"}, {"Tom", "320102198008080615"},
                {"张三", "32010219800808061"}};
        // cases == awake compares the arrays by identity to pick the expected state for each
        // table.
        for (String[][] cases : new String[][][]{awake, asleep}) {
            for (String[] in : cases) {
                View sure = authenticate(1, in[0], in[1]).findViewById(R.id.qtv_sure);
                // The name and number form the assertion message, so a failing case names itself.
                assertEquals(in[0] + in[1], cases == awake, sure.isClickable());
                // Clickable and selected have to move together.
                assertEquals(cases == awake, sure.isSelected());
            }
        }
    }
}
