package outcome;

import com.onesignal.OneSignalApiResponseHandler;

import java.util.List;
import java.util.Set;

/**
 * Storage for sessions, notification ids and outcome events. Callers supply the Session to save,
 * delete or attach an outcome to.
 */
public interface OutcomeStore {
    List<session.Session> getAllSessions();

    void deleteSession(session.Session dbSession);

    void saveSession(session.Session dbSession);

    Set<String> getNotificationIds();

    void saveNotificationIds(Set<String> set);

    void saveOutcomeEvent(String name, int type, session.Session dbSession, OneSignalApiResponseHandler handler);

    void saveInfluence(session.Session dbSession);

    List<outcomes.Outcome> getOutcomesByName(String eventName, List<outcomes.Outcome> eventsToSend);
}
