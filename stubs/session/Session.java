package session;

/** Stand-in for the push SDK's outcome event parameters, as outcome.OutcomeStore names them. */
public class Session {
}
