/*
 * Static helpers for number and money formatting, hand names, email checks, avatar URLs and the
 * in-app purchase flow. The purchase path shares the static products table and the optional
 * MessageSink. initProducts fills products and, when no sink is set, registers them with the
 * purchase system and installs PaymentObserver. purchase then reports to the sink or starts a
 * store purchase. Transactions return through handlePurchase, which blocks on a server check and
 * then queues a payment-update event on the application thread.
 */
package com.fennonor.pokertv.hand;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.GameConfig.Config;
import com.fennonor.pokertv.store.ProductInfo;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.net.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class GameUtils {
  /**
   * When this is non-null, purchases are reported here instead of to the store, and initProducts
   * skips store registration.
   */
  private static MessageSink listener;
  private static final Pattern emailPattern = Pattern.compile(
      "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*", Pattern.CASE_INSENSITIVE);

  public static int indexOf(int[] arr, int val) {
    return indexOf(arr, val, 0);
  }

  /**
   * Returns the first position at or after index that holds val, or -1 for a null array or no
   * match. A negative start counts as 0. Example: {4, 7, 4} with val 4 and index 1 returns 2.
   */
  public static int indexOf(int[] arr, int val, int index) {
    if (arr == null) {
      index = -1;
    } else {
      if (index < 0) {
        index = 0;
      }
      for (;; index++) if (index >= arr.length) {
        index = -1;
        break;
      } else if (val == arr[index]) {
        break;
      }
    }
    return index;
  }

  public static MessageSink getListener() {
    return listener;
  }

  /**
   * Below 1000 the value is grouped by the default locale. Larger values become K or M with at
   * most two fraction digits, so 1500 gives "1.5K". Only values above 1000000 use M, so exactly
   * 1000000 gives "1,000K" in an English locale.
   */
  public static String formatCount(long count) {
    String formatCount;
    if (count < 1000L) {
      NumberFormat format = NumberFormat.getNumberInstance();
      formatCount = format.format(count);
    } else {
      NumberFormat format = NumberFormat.getNumberInstance();
      format.setMaximumFractionDigits(2);
      if (count > 1000000L)
        formatCount = format.format(count / 1000000.0D) + "M";
      else
        formatCount = format.format(count / 1000.0D) + "K";
    }
    return formatCount;
  }

  /**
   * Takes the arguments as key, value pairs and drops an odd trailing one, so toMap("a", 1, "b")
   * gives {a=1}. Keys are cast to String, and a repeated key keeps its last value.
   */
  public static Map toMap(Object... objects) {
    int len = objects.length;
    len -= len % 2;
    Map map = new HashMap();
    for (int i = 0; i < len; i += 2) {
      map.put((String) objects[i], objects[(i + 1)]);
    }
    return map;
  }

  /**
   * initProducts must have filled products first, and pldx must lie in 0..6.
   */
  public static void purchase(int pldx) {
    if (listener != null) {
      listener.report(products[pldx].id);
    } else if (PurchaseSystem.hasManager()) {
      PurchaseSystem.purchase(products[pldx].id);
    }
  }

  public static ProductInfo[] products;

  /**
   * Other store names leave the transaction untouched. Both branches block the calling thread
   * until verification ends and throw IllegalStateException on failure.
   */
  public static void handlePurchase(Transaction purchase, Callback callback) {
    switch (purchase.getStoreName()) {
    case "GooglePlay":
      verifyGooglePlay(purchase.getTransactionData(), purchase.getTransactionDataSignature(), callback);
      break;
    case "Amazon":
      String data = purchase.getTransactionData();
      // The transaction data is a JSON object. Its purchaseToken is sent as the receipt id,
      // together with the game's user id and the store's user id.
      JSONObject obj = JSON.parseObject(data);
      String rid = obj.getString("purchaseToken");
      verifyAmazon(GameConfig.Config.userId + "", purchase.getUserId(), rid, callback);
      break;
    }
  }

  public static void setListener(MessageSink listener) {
    GameUtils.listener = listener;
  }

  /**
   * Posts fields d and s as form data with a 10-second timeout, then blocks until
   * VerifyResponseListener settles the result. Only a reply whose result is 1 leads to
   * PaymentUpdateRunnable being queued on the application thread.
   */
  public static void verifyGooglePlay(String d, String s, final Callback callback) {
    Map params = new HashMap();
    params.put("d", d);
    params.put("s", s);

    HttpRequest httpRequest = new HttpRequest("POST");
    httpRequest.setUrl("https://pay.vendor.example/checkout/verify2");
    httpRequest.setContent(com.badlogic.gdx.net.HttpParametersUtils.convertHttpParameters(params));
    httpRequest.setTimeOut(10000);
    final BlockingResult future = new BlockingResult();
    Gdx.net.sendHttpRequest(httpRequest, new VerifyResponseListener(future));
    future.await();
    if (!future.isSucceeded()) {
      throw new IllegalStateException("");
    }
    Gdx.app.postRunnable(new PaymentUpdateRunnable());
  }

  /**
   * Same blocking flow with fields uid, auid and rid. AmazonVerifyListener also hands the reply
   * body to callback, when one is given.
   */
  public static void verifyAmazon(String tuid, String auid, String rid, final Callback callback) {
    Map params = new HashMap();
    params.put("uid", tuid);
    params.put("auid", auid);
    params.put("rid", rid);

    HttpRequest httpRequest = new HttpRequest("POST");
    httpRequest.setUrl("https://pay.vendor.example/amazon/2.0/verify");
    httpRequest.setContent(com.badlogic.gdx.net.HttpParametersUtils.convertHttpParameters(params));
    httpRequest.setTimeOut(10000);
    final BlockingResult future = new BlockingResult();
    Gdx.net.sendHttpRequest(httpRequest, new AmazonVerifyListener(future, callback));
    future.await();
    if (!future.isSucceeded()) {
      throw new IllegalStateException("");
    }
    Gdx.app.postRunnable(new AmazonPaymentUpdateRunnable());
  }

  public static boolean isValidEmail(String account) {
    return emailPattern.matcher(account).matches();
  }

  /**
   * Codes 0 (high card) through 9 (royal flush) map to names, and any other code yields "None".
   */
  public static String getHandName(int handType) {
    String handName = "None";
    switch (handType) {
    case 0:
      handName = "High card";
      break;
    case 1:
      handName = "One pair";
      break;
    case 2:
      handName = "Two pairs";
      break;
    case 3:
      handName = "Three of a kind";
      break;
    case 4:
      handName = "Straight";
      break;
    case 5:
      handName = "Flush";
      break;
    case 6:
      handName = "Full house";
      break;
    case 7:
      handName = "Four of a kind";
      break;
    case 8:
      handName = "Straight flush";
      break;
    case 9:
      handName = "Royal flush";
      break;
    }
    return handName;
  }

  /**
   * Differs from formatCount only in that exactly 1000000 already switches to M, giving "1M".
   */
  public static String formatCompact(long count) {
    String formatCount;
    if (count < 1000L) {
      NumberFormat format = NumberFormat.getNumberInstance();
      formatCount = format.format(count);
    } else {
      NumberFormat format = NumberFormat.getNumberInstance();
      format.setMaximumFractionDigits(2);
      if (count >= 1000000L) {
        formatCount = format.format(count / 1000000.0D) + "M";
      } else {
        formatCount = format.format(count / 1000.0D) + "K";
      }
    }
    return formatCount;
  }

  /**
   * Returns early if products already exist, so repeated calls neither rebuild nor re-register.
   */
  public static void initProducts() {
    if (products != null) {
      return;
    }

    products = new ProductInfo[7];
    products[0] = new ProductInfo(new StringBuilder().append("pk").append(".10001").toString(), "2.99",
      120000);
    products[1] = new ProductInfo(new StringBuilder().append("pk").append(".10002").toString(), "4.99",
      200000);
    products[2] = new ProductInfo(new StringBuilder().append("pk").append(".10003").toString(), "9.99",
      500000);
    products[3] = new ProductInfo(new StringBuilder().append("pk").append(".10004").toString(), "14.99",
      770000);
    products[4] = new ProductInfo(new StringBuilder().append("pk").append(".10005").toString(), "29.99",
      1600000);
    products[5] = new ProductInfo(new StringBuilder().append("pk").append(".10006").toString(), "49.99",
      2800000);
    products[6] = new ProductInfo(new StringBuilder().append("pk").append(".10007").toString(), "99.99",
      6000000);
    // Store registration happens only when no sink is set and a store manager exists.
    if (listener == null && PurchaseSystem.hasManager()) {
      PurchaseManagerConfig pim = new PurchaseManagerConfig();
      ProductInfo[] items;
      // Each product becomes a consumable offer whose store identifier equals its own id.
      int j = (items = products).length;
      for (int i = 0; i < j; i++) {
        ProductInfo product = items[i];
        // the store this build targets
        switch ("Amazon") {
        case "Amazon":
          pim.addOffer(new com.badlogic.gdx.pay.Offer().setType(com.badlogic.gdx.pay.OfferType.CONSUMABLE).setIdentifier(product.id)
              .putIdentifierForStore("Amazon", product.id));
          break;
        case "GooglePlay":
          pim.addOffer(new com.badlogic.gdx.pay.Offer().setType(com.badlogic.gdx.pay.OfferType.CONSUMABLE).setIdentifier(product.id)
              .putIdentifierForStore("GooglePlay", product.id));
          break;
        }
      }

      // Installing with PaymentObserver routes completed and restored purchases back into
      // handlePurchase.
      PurchaseSystem.install(new PaymentObserver(), pim);
      PurchaseSystem.purchaseRestore();
    }
  }

  public static String formatNumber(long count) {
    return NumberFormat.getNumberInstance().format(count);
  }

  /**
   * A million or more prints whole millions, or two more digits when the first decimal digit is
   * non-zero: 3000000 gives "$3M" and 2500000 gives "$2.50M". From 10000 upward it prints
   * thousands with one decimal, so 12345 gives "$12.3K" and 20000 gives "$20K". Smaller amounts
   * print as they are.
   */
  public static String formatDollars(long amount) {
    if (amount >= 1000000L) {
      if ((int) (amount / 100000.0F - (int) (amount / 1000000.0F) * 10) == 0)
        return "$" + (int) (amount / 1000000.0F) + "M";
      return "$" + (int) (amount / 1000000.0F) + "." + (int) (amount / 10000.0F - (int) (amount / 1000000.0F) * 100)
          + "M";
    }
    if ((amount < 1000000L) && (amount >= 10000L)) {
      if ((int) (amount / 100.0F - (int) (amount / 1000.0F) * 10) == 0)
        return "$" + (int) (amount / 1000.0F) + "K";
      return "$" + (int) (amount / 1000.0F) + "."
          + (int) (amount / 100.0F - (int) (amount / 1000.0F) * 10) + "K";
    }
    return "$" + amount;
  }

  /**
   * Builds the address from the configured base plus the user id, upgraded to https. For the
   * signed-in user with a non-blank GameConfig.facebookId, it becomes a path on the base URL's
   * host. If the base can't be parsed, the first address is kept.
   */
  public static String getAvatarUrl(long userId) {
    String url = Config.avatarUrl + userId;
    url = url.replace("http://", "https://");
    if (Config.userId == userId) {
      if (StringUtils.isNotBlank(GameConfig.facebookId)) {
        try {
          URL u = new URL(Config.avatarUrl);
          url = "https://" + u.getHost() + "/facebook/" + GameConfig.facebookId;
        } catch (MalformedURLException e) {
          e.printStackTrace();
        }
      }
    }
    return url;
  }
}
