package outcomes;

/** Stand-in for the push SDK's influence model, as outcome.OutcomeStore names it. */
public class Outcome {
}
