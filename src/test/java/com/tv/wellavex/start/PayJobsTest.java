package com.tv.wellavex.start;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.payment.PaymentSdk;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.login.QrLoginDialog;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.pay.dialog.PayVideoDialog;
import com.tv.wellavex.ui.video.classify.view.TopicClassifyVideoView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static com.tv.wellavex.start.AccountJobsTest.moveTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Payment and VIP jobs on a TV: the VIP episode's preview and its pay gate, pay-per-view, and the
 * partner DRM check. The billing stand-in answers unpaid unless a test says otherwise here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RemoteControl.TV, shadows = RemoteControl.TvResources.class)
public class PayJobsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        RemoteControl.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemoteControl.stopServer();
    }

    @After
    public void unpaid() {
        PaymentSdk.setPaidForTest(null);
    }

    /**
     * The server never signs anyone in: the jobs that need a signed-in user get the app's own
     * stored sign-in, as the QR sign-in stores it.
     */
    static void signedIn() {
        DataUtil.putBoolean(SpKey.IS_LOGIN, true);
        DataUtil.putString(SpKey.USER_ID, "u1");
        DataUtil.putString(SpKey.USER_NAME, "tester");
    }

    /** From the VIP series' detail page, the built-in player's first episode: its preview plays. */
    static VideoActivity preview(RemoteControl host) throws Exception {
        DetailActivity.start(host.top(), "2002");
        host.perform("1000");
        host.perform("DOWN");
        moveTo(host, "LEFT", R.id.view_detail_header_player_1);
        host.perform("OK");
        host.perform("OK");
        assertTrue(host.top() instanceof VideoActivity);
        return (VideoActivity) host.top();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void vipEpisodePlaysItsPreviewThenAsksToSignInAndPay() throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("4000");
        VideoActivity player = preview(host);
        assertEquals("1", player.getIntent().getStringExtra("extra_prevue_id"));
        Anthology episode = ((List<Anthology>) player.getIntent().getSerializableExtra("anthology_list")).get(0);
        assertTrue(episode.playUrlHd, episode.playUrlHd.contains("v2002_prevue"));

        host.perform("MENU");
        assertTrue(host.top() instanceof PayLogicActivity);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof QrLoginDialog);
        assertEquals("本片是付费影片,请先登录后购买",
                ((TextView) login.findViewById(R.id.dialog_login_qrcode_tv_unlogin_describe)).getText().toString());

        host.perform("BACK");
        assertEquals(player, host.top());
    }

    @Test
    public void payPerViewEndsUnpaid() throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("4000");
        signedIn();
        VideoActivity player = preview(host);

        host.perform("MENU");
        Activity pay = host.top();
        assertTrue(pay instanceof PayLogicActivity);
        assertTrue("an order is made and offered", ShadowDialog.getLatestDialog() instanceof PayVideoDialog);
        host.perform("OK");
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(player, host.top());

        // Paid at the billing service, but the server has no purchase: no film, no second order.
        PaymentSdk.setPaidForTest("http://media.example/paid.mp4");
        host.perform("MENU");
        pay = host.top();
        assertTrue(pay instanceof PayLogicActivity);
        host.perform("OK");
        assertEquals("支付状态异常,请重新尝试，或联系QQ群", ShadowToast.getTextOfLatestToast());
        assertEquals(pay, host.top());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void partnerDrmPlaysOnlyWhenAuthorised() throws Exception {
        RemoteControl host = new RemoteControl();
        host.launch();
        host.perform("4000");
        signedIn();
        TopicClassifyVideoView item = new TopicClassifyVideoView(host.top());
        item.bindData(new Gson().fromJson("{aid:'1002',title:'雨夜追踪',topId:'2264',vip:1,"
                + "goods:{pId:'1002_1',pName:'雨夜追踪',pPrice:'500'}}", SearchDataBean.class));
        item.setTopicMode(true);
        item.setChannelId("152");
        // The server's answer once the film is bought (the replacement server never sells one).
        PaymentVideoInfo bought = new Gson().fromJson("{error_code:'0',link:{aid:'1002',id:'1002_1',epid:'1',"
                + "epname:'雨夜追踪',program_code:'p1',content_id:'c1',series_code:'s1'}}", PaymentVideoInfo.class);

        item.onConfirm(false);
        host.perform("1000");
        Activity pay = host.top();
        assertTrue(pay instanceof PayLogicActivity);
        ((PayLogicActivity) pay).onPaymentInfo(bought, false, null);
        host.perform("1000");
        assertTrue("unauthorised: nothing plays", pay.isFinishing());
        assertFalse(host.top() instanceof VideoActivity);

        PaymentSdk.setPaidForTest("http://media.example/drm.mp4");
        item.onConfirm(false);
        host.perform("1000");
        ((PayLogicActivity) host.top()).onPaymentInfo(bought, false, null);
        host.perform("1000");
        assertTrue(host.top() instanceof VideoActivity);
        Anthology film = ((List<Anthology>) host.top().getIntent().getSerializableExtra("anthology_list")).get(0);
        assertEquals("http://media.example/drm.mp4", film.playUrlHd);
        assertEquals("1002_1", film.id);
    }
}
