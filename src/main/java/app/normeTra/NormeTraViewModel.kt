package app.normeTra

import app.reducer.Reducer
import app.state.Named
import app.state.Outcome
import io.galvito.presentation.features.normeTra.NormeTraIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the flow stages of the trip rating screen. Each stage wraps an upstream Flow<Any?> and
 * relies on casts at runtime, so the type checks live in the collectors rather than in the
 * signatures.
 */
class NormeTraViewModel {
    // Collectors and wrappers for the Flow operators
    class SubmitNormeTraCollector(
        private val collector: FlowCollector<Any?>,
        private val outcome: Outcome?,
        private val viewModel: NormeTraViewModel
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Every upstream value must be a Named. Anything else, including null, throws
            // ClassCastException before anything is emitted.
            val intent = value as Named
            // When an outcome is set, it goes downstream before every mapped result, so each
            // intent yields two emissions: outcome, then result. With a null outcome, each intent
            // yields only the result.
            if (outcome != null) {
                collector.emit(outcome)
            }
            // This second cast runs after the outcome was already emitted. An intent of another
            // NormeTraIntent type still fails here, so the collector sees the outcome without a
            // result.
            val submitNormeTra = intent as NormeTraIntent.SubmitNormeTra
            collector.emit(viewModel.submitNormeTraStatic(submitNormeTra))
        }
    }

    /**
     * Flow body that forwards every upstream value to SelectFeedbackItemCollector. Upstream is
     * collected once per invocation, so each downstream collection restarts the source.
     */
    class SelectFeedbackItemFlow(
        private val flow: Flow<Any?>,
        private val outcome: Outcome?,
        private val viewModel: NormeTraViewModel
    ) : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            flow.collect(SelectFeedbackItemCollector(collector, outcome, viewModel))
        }

        class SelectFeedbackItemCollector(
            private val collector: FlowCollector<Any?>,
            private val outcome: Outcome?,
            private val viewModel: NormeTraViewModel
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val intent = value as Named
                if (outcome != null) {
                    collector.emit(outcome)
                }
                // Values must be SelectFeedbackItem intents. Other intents throw once the outcome
                // has already been emitted.
                val selectFeedbackItem = intent as NormeTraIntent.SelectFeedbackItem
                collector.emit(viewModel.selectFeedbackItemStatic(selectFeedbackItem))
            }
        }
    }

    class ChangeStarRatingFlow(
        private val flow: Flow<Any?>,
        private val outcome: Outcome?,
        private val viewModel: NormeTraViewModel
    ) : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            flow.collect(ChangeStarRatingCollector(collector, outcome, viewModel))
        }

        class ChangeStarRatingCollector(
            private val collector: FlowCollector<Any?>,
            private val outcome: Outcome?,
            private val viewModel: NormeTraViewModel
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val intent = value as Named
                if (outcome != null) {
                    collector.emit(outcome)
                }
                // Values must be ChangeStarRating intents. Other intents throw once the outcome
                // has already been emitted.
                val changeStarRating = intent as NormeTraIntent.ChangeStarRating
                collector.emit(viewModel.changeStarRatingStatic(changeStarRating))
            }
        }
    }

    class NormeTraStateFlow(
        private val flow: Flow<Any?>,
        private val outcome: Outcome?,
        private val viewModel: NormeTraViewModel
    ) : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            // Each upstream value is handled as a SubmitNormeTra intent here, so this flow emits
            // the optional outcome followed by the submit result.
            flow.collect(SubmitNormeTraCollector(collector, outcome, viewModel))
        }
    }

    /**
     * Cold flow that reduces each SubmitState from the branch into rating components. Nothing runs
     * until collect is called.
     */
    class MappedFlowE(
        private val branch: Flow<Any?>,
        private val reduceDispatchable: Reducer.Dispatchable,
        private val viewModel: NormeTraViewModel
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            branch.collect(MappedCollectorE(collector, reduceDispatchable, viewModel))
        }

        class MappedCollectorE(
            private val collector: FlowCollector<Any?>,
            private val reduceDispatchable: Reducer.Dispatchable,
            private val viewModel: NormeTraViewModel
        ): FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Values from the branch must be RatingState.SubmitState. Any other value,
                // including null, throws ClassCastException and ends the collection.
                collector.emit(viewModel.reduceRatingComponentsStatic(value as RatingState.SubmitState))
            }
        }
    }
    class MappedFlowD(
        private val branch: Flow<Any?>,
        private val reduceDispatchable: Reducer.Dispatchable,
        private val viewModel: NormeTraViewModel
    ): Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            branch.collect(MappedCollectorD(collector, reduceDispatchable, viewModel))
        }
        class MappedCollectorD(
            private val collector: FlowCollector<Any?>,
            private val reduceDispatchable: Reducer.Dispatchable,
            private val viewModel: NormeTraViewModel
        ): FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(viewModel.reduceRatingComponentsStatic(value as RatingState.SubmitState))
            }
        }
    }

    class MappedFlowC(
        private val branch: Flow<Any?>,
        private val reduceDispatchable: Reducer.Dispatchable,
        private val viewModel: NormeTraViewModel
    ): Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            branch.collect(MappedCollectorC(collector, reduceDispatchable, viewModel))
        }
        class MappedCollectorC(
            private val collector: FlowCollector<Any?>,
            private val reduceDispatchable: Reducer.Dispatchable,
            private val viewModel: NormeTraViewModel
        ): FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(viewModel.reduceRatingComponentsStatic(value as RatingState.SubmitState))
            }
        }
    }

    class MappedFlowB(
        private val branch: Flow<Any?>,
        private val reduceDispatchable: Reducer.Dispatchable,
        private val viewModel: NormeTraViewModel
    ): Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            branch.collect(MappedCollectorB(collector, reduceDispatchable, viewModel))
        }
        class MappedCollectorB(
            private val collector: FlowCollector<Any?>,
            private val reduceDispatchable: Reducer.Dispatchable,
            private val viewModel: NormeTraViewModel
        ): FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(viewModel.reduceRatingComponentsStatic(value as RatingState.SubmitState))
            }
        }
    }

    /**
     * Cold flow that reduces RatingOptionsState values from the branch into rating options, one
     * emission per upstream value.
     */
    class MappedFlow(
        private val branch: Flow<Any?>,
        private val reduceDispatchable: Reducer.Dispatchable,
        private val viewModel: NormeTraViewModel
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            branch.collect(MappedCollector(collector, reduceDispatchable, viewModel))
        }

        class MappedCollector(
            private val collector: FlowCollector<Any?>,
            private val reduceDispatchable: Reducer.Dispatchable,
            private val viewModel: NormeTraViewModel
        ): FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Requires a RatingState.RatingOptionsState from the branch. Any other type, or
                // null, throws ClassCastException.
                collector.emit(viewModel.reduceRatingOptionsStatic(
                    value as RatingState.RatingOptionsState
                ))
            }
        }
    }
}
