/*
 * Stand-in for a gdx-pay store (a com.badlogic.gdx.pay.PurchaseManager such as the Amazon one the
 * game registers its offers for), which this machine has not: every purchase is answered unpaid
 * through handlePurchaseError, never handlePurchase. Only a test's own payNextPurchase() makes the
 * next purchase go through. PurchaseSystem finds a manager on the desktop only through setManager,
 * so a start or test calls PurchaseManagerStub.register().
 */
package com.badlogic.gdx.pay.stub;

import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PurchaseManagerStub implements PurchaseManager {
    private PurchaseObserver observer;
    private PurchaseManagerConfig config;
    private boolean payNext;
    private final String userId = "local-" + UUID.randomUUID().toString().replace("-", "");
    private final List<String> requests = new ArrayList<String>();
    private final List<Transaction> paid = new ArrayList<Transaction>();

    /** Makes a new stand-in PurchaseSystem's manager and returns it. */
    public static PurchaseManagerStub register() {
        PurchaseManagerStub manager = new PurchaseManagerStub();
        PurchaseSystem.setManager(manager);
        return manager;
    }

    @Override
    public String storeName() {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_AMAZON;
    }

    @Override
    public synchronized void install(PurchaseObserver observer, PurchaseManagerConfig config,
            boolean autoFetchInformation) {
        this.observer = observer;
        this.config = config;
        observer.handleInstall();
    }

    @Override
    public synchronized boolean installed() {
        return observer != null;
    }

    @Override
    public synchronized void dispose() {
        observer = null;
        config = null;
    }

    @Override
    public void purchase(String identifier) {
        PurchaseObserver target;
        Transaction transaction = null;
        Throwable error = null;
        synchronized (this) {
            if (observer == null) {
                throw new GdxPayException("purchase(" + identifier + ") before install");
            }
            target = observer;
            requests.add(identifier);
            Offer offer = config.getOffer(identifier);
            if (offer == null) {
                error = new GdxPayException("unknown offer " + identifier);
            } else if (payNext) {
                payNext = false;
                transaction = newTransaction(offer);
                paid.add(transaction);
            } else {
                error = new GdxPayException("purchase of " + identifier
                        + " not paid: no store on this machine");
            }
        }
        if (transaction != null) {
            target.handlePurchase(transaction);
        } else {
            target.handlePurchaseError(error);
        }
    }

    /** Gives back the paid purchases of offers that are not consumed (consumables are not restored). */
    @Override
    public void purchaseRestore() {
        PurchaseObserver target;
        List<Transaction> owned = new ArrayList<Transaction>();
        synchronized (this) {
            if (observer == null) {
                throw new GdxPayException("purchaseRestore() before install");
            }
            target = observer;
            for (Transaction t : paid) {
                Offer offer = config.getOffer(t.getIdentifier());
                if (offer != null && offer.getType() != OfferType.CONSUMABLE) {
                    owned.add(t);
                }
            }
        }
        target.handleRestore(owned.toArray(new Transaction[owned.size()]));
    }

    /** No store answers here, so no price or name is known. */
    @Override
    public Information getInformation(String identifier) {
        return Information.UNAVAILABLE;
    }

    /** For tests only: the next purchase is paid and reported through handlePurchase. */
    public synchronized void payNextPurchase() {
        payNext = true;
    }

    /** The identifiers purchase() was called with, oldest first. */
    public synchronized List<String> getRequests() {
        return new ArrayList<String>(requests);
    }

    private Transaction newTransaction(Offer offer) {
        String receiptId = UUID.randomUUID().toString().replace("-", "");
        Transaction t = new Transaction();
        t.setIdentifier(offer.getIdentifier());
        t.setStoreName(storeName());
        t.setOrderId(receiptId);
        t.setRequestId(UUID.randomUUID().toString());
        t.setUserId(userId);
        t.setPurchaseTime(new Date());
        t.setPurchaseText("Purchased: " + offer.getIdentifier());
        // The store's receipt, as the game reads it: a JSON object with purchaseToken.
        t.setTransactionData("{\"purchaseToken\":\"" + receiptId + "\",\"sku\":\""
                + offer.getIdentifierForStore(storeName()) + "\"}");
        return t;
    }
}
