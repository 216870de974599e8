package app.state

/**
 * A result produced while handling an intent (loading markers, successes, errors), reduced by a
 * view model into its next view state.
 */
interface Outcome
