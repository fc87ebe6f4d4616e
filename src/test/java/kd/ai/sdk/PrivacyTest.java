/*
 * Checks tenant and user privacy signing, and the records kept for them, through one
 * PrivacyService. Both statuses start unsigned, and signing the tenant leaves the user status
 * untouched. Signing and then withdrawing the user agreement each add a record, and the status
 * follows the latest call. Records are kept per user id, so another id has none.
 */
package kd.ai.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import kd.ai.sdk.model.privacy.PrivacyRecord;
import kd.ai.sdk.service.PrivacyService;
import kd.ai.standin.GaiPrivacyService;

/**
 * Privacy agreements through SDKClient.
 */
public class PrivacyTest {

    @Test
    public void signingAndWithdrawingAreRecorded() {
        // A fresh client is created here, and the asserts below expect nothing signed yet for the
        // current user.
        PrivacyService privacy = SDKClient.create().getPrivacyService();
        assertFalse(privacy.getTenantSignStatus());
        assertFalse(privacy.getUserSignStatus());

        assertTrue(privacy.signTenantAgreement(true));
        assertTrue(privacy.getTenantSignStatus());
        assertFalse(privacy.getUserSignStatus());
        assertTrue(privacy.signUserAgreement(true));
        assertTrue(privacy.getUserSignStatus());

        // Withdrawing returns true as well: the result reports that the call succeeded, not the
        // new status.
        assertTrue(privacy.signUserAgreement(false));
        assertFalse(privacy.getUserSignStatus());
        // The tenant signed only once, so it has one record.
        assertEquals(1, privacy.getTenantAgreementRecords().size());

        List<PrivacyRecord> records = privacy.getUserPrivacyRecords(GaiPrivacyService.CURRENT_USER_ID);
        // Both user calls are recorded in order, and the withdrawal comes second with status
        // FALSE.
        assertEquals(2, records.size());
        assertEquals(Boolean.FALSE, records.get(1).getStatus());
        assertEquals(Long.valueOf(GaiPrivacyService.CURRENT_USER_ID), records.get(1).getUserId());
        // Another user id has no records, so the list is empty rather than null.
        assertTrue(privacy.getUserPrivacyRecords(GaiPrivacyService.CURRENT_USER_ID + 1).isEmpty());
    }
}
