/*
 * Tests the billing helpers. The first test sets up QueryUtils and asks its static mHelper for the
 * inventory. With the in-app billing service here listing no purchases, the query succeeds and
 * QueryUtils has no purchase or pay content. The second test checks that PayUtils.encryptPay
 * hashes its data followed by its key.
 */
package com.alterel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alterel.TestSupport;
import com.alterel.payutil.BillingHelper;
import com.alterel.payutil.BillingResult;
import com.alterel.payutil.Inventory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayHelpersTest {

    @Test
    public void queryUtilsSetsUpBillingAndFindsNoPurchase() {
        QueryUtils.getInstacnce(RuntimeEnvironment.getApplication());
        // The anonymous listener cannot assign locals, so the result and inventory go into this
        // array. The wait watches the inventory slot.
        final Object[] answer = new Object[2];
        QueryUtils.mHelper.queryInventoryAsync(new BillingHelper.InventoryListener() {
            @Override
            public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
                answer[0] = result;
                answer[1] = inventory;
            }
        });
        TestSupport.waitUntil(() -> answer[1] != null);
        assertTrue(((BillingResult) answer[0]).isSuccess());
        assertNull(((Inventory) answer[1]).getPurchase("30dy"));
        assertNull(QueryUtils.getPurchase());
        assertNull(QueryUtils.getPayContent());
    }

    @Test
    public void encryptPayIsHexMd5OfDataThenKey() {
        // MD5("abc")
        assertEquals("900150983cd24fb0d6963f7d28e17f72", PayUtils.encryptPay("a", "bc"));
    }
}
