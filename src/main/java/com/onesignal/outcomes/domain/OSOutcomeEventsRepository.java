package com.onesignal.outcomes.domain;

import com.onesignal.OneSignalApiResponseHandler;
import com.onesignal.influence.model.OSInfluence;
import com.onesignal.outcomes.model.OSOutcomeEventParams;

import java.util.List;
import java.util.Set;

/**
 * Storage for outcome events, the unattributed unique outcomes already sent and the notifications
 * a unique outcome was sent for. Callers supply the event to save, remove or measure.
 */
public interface OSOutcomeEventsRepository {
    List<OSOutcomeEventParams> getSavedOutcomeEvents();

    void removeEvent(OSOutcomeEventParams outcomeEvent);

    void saveOutcomeEvent(OSOutcomeEventParams event);

    Set<String> getUnattributedUniqueOutcomeEventsSent();

    void saveUnattributedUniqueOutcomeEventsSent(Set<String> unattributedUniqueOutcomeEvents);

    void requestMeasureOutcomeEvent(String appId, int deviceType, OSOutcomeEventParams event, OneSignalApiResponseHandler responseHandler);

    void saveUniqueOutcomeNotifications(OSOutcomeEventParams eventParams);

    List<OSInfluence> getNotCachedUniqueOutcome(String name, List<OSInfluence> influences);
}
