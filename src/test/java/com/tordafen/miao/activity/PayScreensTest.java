/*
 * Drives the purchase screens (diamond sheet, VIP and switch offers, photo unlock) and the
 * payment-mode screen under Robolectric against a StubSession whose server answers unpaid until a
 * test records a payment. Most tests log in through the session and restart the user's session so
 * product lists land in AppConstants. They then open a screen with the extras its caller would
 * send and follow each started intent into the next activity. The logged-in User is a shared
 * singleton that stop() resets. WeChat results go through the SDK's message channel into
 * WXPayEntryActivity, and the payment screen that is still open is checked for the outcome.
 */
package com.tordafen.miao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tordafen.miao.R;
import com.tordafen.miao.model.User;
import com.tordafen.miao.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import unnamed.AppConstants;

/** Paying with diamonds and money against stand-ins that answer unpaid unless a test recorded a payment. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    /**
     * One application object serves every test for building intents, reading string resources and
     * inspecting sent broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced before each test and stopped after it, so server state recorded by one test never
     * reaches the next.
     */
    private StubSession session;

    @Before
    public void start() throws Exception {
        session = new StubSession();
    }

    @After
    public void stop() {
        // User.currentUser() outlives a test, so its id and diamond balance are cleared here;
        // otherwise the next test would start logged in, or with diamonds it never bought.
        User.currentUser().user_id = null;
        User.currentUser().diamond_count = 0;
        session.stop();
    }

    /** Logs a user in with the stand-in selling 42 diamonds for 6 yuan, fetched as a session restart does. */
    private User loginWithDiamondProduct(String phone) throws Exception {
        // The product config is a list of maps, one per product. With exactly one entry, the
        // restarted session fills one diamond title, which the await below waits for.
        session.stub.config.put("diamond", List.of(Map.of("price", 6, "count", 42)));
        User user = session.login(phone);
        // Emptying the titles first makes the await wait for this restart's fetch; left over from
        // an earlier test, a one-entry array would pass at once.
        AppConstants.diamondTitles = new String[0];
        user.restartSession(app);
        StubSession.await(() -> AppConstants.diamondTitles.length == 1);
        return user;
    }

    private ActivityController<PayModeActivity> openDiamondPayment() {
        // Type 4 with position 0 matches the intent the diamond sheet starts when its first row is
        // tapped, which the first test checks field by field.
        Intent intent = new Intent(app, PayModeActivity.class).putExtra("type", 4).putExtra("position", 0);
        // setup() brings the screen to resumed. The controller is returned rather than the
        // activity, so a caller can destroy it later and check that its receiver is gone.
        return Robolectric.buildActivity(PayModeActivity.class, intent).setup();
    }

    @Test
    public void theDiamondSheetListsTheProductsOpensPaymentAndClosesOnAPurchase() throws Exception {
        loginWithDiamondProduct("13900000201");
        BuySthActivity buy = Robolectric.buildActivity(BuySthActivity.class,
                new Intent(app, BuySthActivity.class).putExtra("type", 10)).setup().get();
        // The exchange button starts the diamond sheet. The sheet is built from that started
        // intent, so it gets exactly the extras BuySthActivity sends.
        buy.exchangeButton.performClick();
        ActivityController<BuyDiamondsActivity> sheetController = Robolectric.buildActivity(BuyDiamondsActivity.class,
                shadowOf(buy).getNextStartedActivity()).setup();
        BuyDiamondsActivity sheet = sheetController.get();
        // Idling the main looper runs posted work, so the loaded product row is on screen before
        // its texts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StubSession.shows(sheet, "42颗钻石"));
        assertTrue(StubSession.shows(sheet, "6 元"));

        // Tapping row 0 of the one-product list must start payment for position 0 with type 4.
        sheet.productList.performItemClick(sheet.productList.getChildAt(0), 0, 0);
        Intent pay = shadowOf(sheet).getNextStartedActivity();
        assertEquals(PayModeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(4, pay.getIntExtra("type", -1));
        assertEquals(0, pay.getIntExtra("position", -1));

        // The sheet closes only on this broadcast action, and only after the looper delivers it,
        // hence the idle before the check.
        app.sendBroadcast(new Intent("action_buy_diamonds"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isFinishing());
        // Destroying the sheet must unregister its receiver; a receiver left registered would
        // still be looked up after the screen is gone.
        sheetController.destroy();
        assertFalse(StubSession.registered(sheet.receiver));
    }

    @Test
    public void theVipOfferListsTheConfiguredProductsAndARowOpensPaymentAtItsPrice() throws Exception {
        // The VIP row is built from title and price: "VIP month" with price 30 must render as the
        // title, two spaces, then "30 元".
        session.stub.config.put("vip", List.of(Map.of("title", "VIP month", "price", 30, "productid", "vip1")));
        User user = session.login("13900000205");
        // Cleared for the same reason as the diamond titles: so the await sees this restart's
        // list.
        AppConstants.vipTitles = new String[0];
        user.restartSession(app);
        StubSession.await(() -> AppConstants.vipTitles.length == 1);
        BuySthActivity buy = Robolectric.buildActivity(BuySthActivity.class,
                new Intent(app, BuySthActivity.class).putExtra("type", 0)).setup().get();
        // The banner timer is cancelled before the row is checked, since this test only needs the
        // list.
        buy.bannerTimer.cancel();
        // getView with a null convert view builds row 0 straight from the adapter, so no layout
        // pass is needed to reach its button.
        TextView row = buy.infoList.getAdapter().getView(0, null, buy.infoList).findViewById(R.id.button);
        assertEquals("VIP month  30 元", row.getText().toString());

        row.performClick();
        PayModeActivity pay = Robolectric.buildActivity(PayModeActivity.class,
                shadowOf(buy).getNextStartedActivity()).setup().get();
        // The price chosen on the VIP row must reach the payment screen, where the price text ends
        // with " 30 元".
        assertTrue(pay.priceView.getText().toString().endsWith(" 30 元"));
    }

    @Test
    public void theSwitchOfferTurnsIntoTheBannerWithTheAgreement() {
        BuySthActivity buy = Robolectric.buildActivity(BuySthActivity.class,
                new Intent(app, BuySthActivity.class).putExtra("type", 1).putExtra("gender", "她")).setup().get();
        assertEquals(View.GONE, buy.bannerGroup.getVisibility());
        assertTrue(buy.tipText.getText().toString().startsWith(app.getString(R.string.view_who_likeme)));

        // The action text swaps the offer view for the banner and shows the service agreement
        // group.
        buy.actionText.performClick();
        assertEquals(View.VISIBLE, buy.bannerGroup.getVisibility());
        assertEquals(View.VISIBLE, buy.agreementGroup.getVisibility());
        assertTrue(buy.agreementText.getText().toString().startsWith(app.getString(R.string.service_contract)));
        // Cancelled here for the same reason as in the VIP test.
        buy.bannerTimer.cancel();
    }

    @Test
    public void unlockingAPhotoTakesDiamondsAndAPaymentTheStandInRecorded() throws Exception {
        User user = session.login("13900000202");
        // Type 3 unlocks item p1 for 7 diamonds. The cost text is cost_diamond formatted with 7,
        // and the balance reads "0" for a user with no diamonds yet.
        Intent intent = new Intent(app, BuySthActivity.class).putExtra("type", 3).putExtra("item_id", "p1")
                .putExtra("gender", "她").putExtra("photo_cost", 7).putExtra("author", "a1");
        BuySthActivity buy = Robolectric.buildActivity(BuySthActivity.class, intent).setup().get();
        assertEquals(String.format(app.getString(R.string.cost_diamond), 7), buy.costText.getText().toString());
        assertEquals("0", buy.diamondCountText.getText().toString());

        // With 0 diamonds against a cost of 7, paying stops at the not-enough message and no popup
        // is created.
        buy.payButton.performClick();
        assertTrue(StubSession.shows(buy, app.getString(R.string.diamond_not_enough)));
        assertNull(buy.popupWindow);

        // A balance exactly equal to the cost is enough to start paying. The stub has no payment
        // for p1 yet, so the server answers unpaid and the unlock-fail text is shown.
        user.diamond_count = 7;
        buy.payButton.performClick();
        assertEquals(app.getString(R.string.initializing_payment), buy.loadingText.getText().toString());
        StubSession.await(() -> StubSession.shows(buy, app.getString(R.string.truth_unlock_fail)));
        assertTrue(StubSession.shows(buy, app.getString(R.string.truth_unlock_fail)));

        // Once the stub holds a payment for this user and p1, the same click ends in the success
        // text and an action_unlock_truth broadcast carrying item_id p1.
        session.stub.recordPayment(user.user_id, "p1");
        buy.payButton.performClick();
        StubSession.await(() -> app.getString(R.string.truth_unlock_success).contentEquals(buy.loadingText.getText()));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(
                sent -> "action_unlock_truth".equals(sent.getAction()) && "p1".equals(sent.getStringExtra("item_id"))));
    }

    @Test
    public void alipayGetsAnUnpaidOrderAndTheCancelledPaymentIsShown() throws Exception {
        loginWithDiamondProduct("13900000203");
        PayModeActivity pay = openDiamondPayment().get();
        // A click before Alipay is chosen does not open the Alipay popup; it only shows the
        // message checked here.
        pay.priceView.performClick();
        assertTrue(StubSession.shows(pay, "请安装微信！"));

        pay.alipayOption.performClick();
        // After Alipay is chosen, the price text is alipay_topay followed by " 6 元", the 6 coming
        // from the product set at login.
        assertEquals(app.getString(R.string.alipay_topay) + " 6 元", pay.priceView.getText().toString());
        pay.priceView.performClick();
        // The popup stays up while the order is prepared; its text is the alipay string formatted
        // with the payment name.
        assertTrue(pay.popupWindow.isShowing());
        assertEquals(String.format(app.getString(R.string.alipay), "支付宝"), pay.popupText.getText().toString());

        // The stub reports the order unpaid, so the screen shows pay_cancel and dismisses the
        // popup.
        StubSession.await(() -> StubSession.shows(pay, app.getString(R.string.pay_cancel)));
        assertTrue(StubSession.shows(pay, app.getString(R.string.pay_cancel)));
        assertFalse(pay.popupWindow.isShowing());
        // The order is looked up by the orderNo the screen created. A price of 6 becomes "6.00".
        // The body joins user id, diamond count 42 and "token" with dashes. paid stays 0.
        Map<String, Object> order = session.stub.prepayOrder(pay.orderNo);
        assertEquals("6.00", order.get("total_fee"));
        assertEquals(pay.user.user_id + "-42-token", order.get("body"));
        assertEquals(0, order.get("paid"));
    }

    /** The WeChat pay result as WeChat hands it to the app's entry screen. */
    private WXPayEntryActivity deliverWeChatPayResult(int errCode) {
        // The response is written to a bundle the way the SDK delivers it, with the token key
        // added so the receiving side accepts the message.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Targets the app's own entry activity with the send-response content. send must succeed
        // for a started intent to exist.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        // The entry activity is built from the intent the SDK started, so it reads the bundle
        // exactly as sent.
        return Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aCancelledOrFailedWeChatPaymentIsShownOnThePaymentScreen() throws Exception {
        loginWithDiamondProduct("13900000204");
        ActivityController<PayModeActivity> controller = openDiamondPayment();
        PayModeActivity pay = controller.get();

        // The entry screen finishes after handling either result, and idling lets the outcome
        // reach the payment screen: cancel shows pay_cancel, ERR_COMM shows pay_failed.
        assertTrue(deliverWeChatPayResult(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StubSession.shows(pay, app.getString(R.string.pay_cancel)));

        assertTrue(deliverWeChatPayResult(BaseResp.ErrCode.ERR_COMM).isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StubSession.shows(pay, app.getString(R.string.pay_failed)));
        // A failed or cancelled WeChat payment leaves the payment screen open.
        assertFalse(pay.isFinishing());
        // Destroying the payment screen must also unregister its receiver.
        controller.destroy();
        assertFalse(StubSession.registered(pay.receiver));
    }
}
