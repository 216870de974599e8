/*
 * Drives a rating screen: intents arriving on an Observable are split by type, each is turned into
 * a result state by its handler, and a reducer folds each result into a new NormeTraViewState
 * copied from the current one. The star and feedback handlers load nothing; they rebuild the
 * ratings list kept in ratingSectionViewState's payload, so a load or nested-feedback result must
 * be reduced before ChangeStarRating, SelectFeedbackItem or SubmitRating can succeed. Trip options
 * come from a 24-hour cache or from the use case, which then refills the cache.
 * buildRatingSections separately groups normeTraList into five per-star lists, and the nested Flow
 * and FlowCollector classes wrap the same handlers and reducers.
 */
package app.normeTra

import android.util.Log
import app.channels.BaseViewModel
import app.logging.LogManager
import app.mapper4.ServiceLocator
import app.ui.model.NestableFeedbackOptionUiModel
import app.ui.model.RatingOptionUiModel
import io.reactivex.Observable
import io.galvito.presentation.features.normeTra.RatingNotFoundException
import io.galvito.presentation.features.normeTra.NormeTraIntent
import io.galvito.presentation.features.normeTra.NormeTraIntent.ChangeStarRating
import io.galvito.presentation.features.normeTra.NormeTraIntent.LoadNestedFeedbackOfRatingOption
import io.galvito.presentation.features.normeTra.NormeTraIntent.LoadRatingComponents
import io.galvito.presentation.features.normeTra.NormeTraIntent.SelectFeedbackItem
import io.galvito.presentation.features.normeTra.NormeTraIntent.SubmitRating
import io.galvito.presentation.features.normeTra.NormeTraIntent.SubmitNormeTra
import io.galvito.presentation.features.normeTra.NormeTraIntent.NormeTraOptions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import ratingoptions.RatingCategoryItemModel
import ratingoptions.NormeTraOption
import ratingoptions.DeviceId
import usecase.GetNestedFeedbackItemsUseCase
import usecase.GetWelreRaCacheTimeUseCase
import usecase.GetWelreRaOptionsCacheUseCase
import usecase.GetTripOptionsUseCase
import usecase.WelreRaOptionsCacheUseCase
import usecase.SubmitPelreFenBasedFeedbackUseCase
import usecase.SubmitNormeTraUseCase
import app.reducer.Reducer
import app.normeTra.RatingState.LoadState
import app.normeTra.RatingState.OptionsState
import app.normeTra.RatingState.RatingOptionsState
import app.normeTra.RatingState.SubmitState
import app.state.Named
import app.state.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every use case is injected, but the rating UI mapper is fetched from ServiceLocator on each
 * load.
 */
class NormeTraViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getNestedFeedbackItems: GetNestedFeedbackItemsUseCase,
    private val submitPelreFenBasedFeedback: SubmitPelreFenBasedFeedbackUseCase,
    private val submitNormeTra: SubmitNormeTraUseCase,
    private val welreRaOptionsCacheUseCase: WelreRaOptionsCacheUseCase,
    private val getWelreRaOptionsCacheUseCase: GetWelreRaOptionsCacheUseCase,
    private val getWelreRaCacheTimeUseCase: GetWelreRaCacheTimeUseCase,
    private val getTripOptions: GetTripOptionsUseCase
) : BaseViewModel(backgroundDispatcher = backgroundDispatcher, initialState = NormeTraViewState()) {

  /**
   * Casts the base class state on every read, so each reducer starts from the state current at the
   * moment it runs, not from the state when its intent arrived.
   */
  private val screenState: NormeTraViewState get() = state as NormeTraViewState

  /**
   * Holds a ride category value matched against each topic's ride_categories in
   * buildRatingSections. While it is empty, only topics whose list contains an empty string are
   * grouped.
   */
  private var selectedOption: String = ""
  /**
   * Must be assigned before buildRatingSections runs, or reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var normeTraList : List<NormeTraOption>
  /**
   * Index n holds the sections for star rating n + 1, so a rating of 3 goes to ratingSections[2].
   */
  val ratingSections = Array(5) {
    mutableListOf<RatingCategoryItemModel>()
  }
  var feedbackItems = arrayListOf<Any>()
    private set

  /**
   * Call this before buildRatingSections, because the grouping reads the value at that time.
   */
  fun updateSelectedOption(data: String) {
    selectedOption = data
  }

  /**
   * Each intent type is filtered out of the shared stream and mapped to a result. The scan
   * variants ignore the accumulator, so they act as a map that also emits its seed first. Binding
   * therefore yields SubmitIdle twice, which the reducer shows as loading, and also OptionsLoading
   * and the two idle seeds, before any intent arrives. The map variants emit only after an intent.
   */
  override fun bind(intents: Observable<out Named>) {
    val loadRatingComponentsIntents = intents.ofType(LoadRatingComponents::class.java)
    val loadRatingComponentsStates = loadRatingComponentsIntents.toFlow().scan<LoadRatingComponents, SubmitState>(SubmitState.SubmitIdle) { _, intent -> loadRatingComponents(intent) }

    val loadNormeTraOption = intents.ofType(NormeTraOptions::class.java)
    val loadNormeTraOptionStates = loadNormeTraOption.toFlow().scan<NormeTraOptions, RatingOptionsState>(RatingOptionsState.RatingOptionsLoading) { _, intent ->
      loadNormeTraOptions(intent)
    }

    val loadNestedFeedbackOfRatingOptionIntents = intents.ofType(LoadNestedFeedbackOfRatingOption::class.java)
    val loadNestedFeedbackOfRatingOptionStates =
        loadNestedFeedbackOfRatingOptionIntents.toFlow().scan<LoadNestedFeedbackOfRatingOption, SubmitState>(SubmitState.SubmitIdle) { _, intent -> loadNestedFeedback(intent) }

    val changeStarRatingIntents = intents.ofType(ChangeStarRating::class.java)
    val changeStarRatingStates = changeStarRatingIntents.toFlow().map { intent -> changeStarRating(intent) }

    val selectFeedbackItemIntents = intents.ofType(SelectFeedbackItem::class.java)
    val selectFeedbackItemStates = selectFeedbackItemIntents.toFlow().map { intent -> selectFeedbackItem(intent) }

    val submitRatingIntents = intents.ofType(SubmitRating::class.java)
    // LoadIdle is reduced to loading on ratingSubmissionViewState. The OptionsLoading seed below
    // writes to the same field, so both submit streams share one submission state.
    val submitRatingStates = submitRatingIntents.toFlow().scan<SubmitRating, LoadState>(LoadState.LoadIdle) { _, intent -> submitRating(intent) }

    val submitNormeTraIntent = intents.ofType(SubmitNormeTra::class.java)
    val submitNormeTraStates = submitNormeTraIntent.toFlow().scan<SubmitNormeTra, OptionsState>(OptionsState.OptionsLoading) { _, intent -> submitNormeTra(intent) }
    // Four result streams share reduceRatingComponents, so loading, nested feedback, star changes
    // and item selection all overwrite the same rating, feedback list, input and button states.
    bindActions {
        loadNormeTraOptionStates.reduceTo(::reduceRatingOptions)
        loadRatingComponentsStates.reduceTo(::reduceRatingComponents)
        loadNestedFeedbackOfRatingOptionStates.reduceTo(::reduceRatingComponents)
        changeStarRatingStates.reduceTo(::reduceRatingComponents)
        selectFeedbackItemStates.reduceTo(::reduceRatingComponents)
        submitRatingStates.reduceTo(::reduceSubmitRating)
        submitNormeTraStates.reduceTo(::reduceSubmitNormeTra)

    }
  }

  /**
   * Maps each options result onto normeTraOptionViewState only. The other parts of the screen
   * state are copied unchanged.
   */
  private fun reduceRatingOptions(result: RatingOptionsState): NormeTraViewState {
    Log.d("ERROR1111111111",result.toString())
    return when (result) {
      is RatingOptionsState.Error -> screenState.copy(normeTraOptionViewState = screenState.normeTraOptionViewState.toFailure(errorMessage = getErrorMessage(result.ex)))
      RatingOptionsState.RatingOptionsLoading -> screenState.copy(normeTraOptionViewState = screenState.normeTraOptionViewState.toLoading())
      is RatingOptionsState.Success -> {
        screenState.normeTraOptionViewState.toSuccess(payload = result.normeTraOptionList)
        screenState.copy(normeTraOptionViewState = screenState.normeTraOptionViewState.toSuccess(payload = result.normeTraOptionList))
      }
    }
  }

  /**
   * Idle is shown as loading, and an error touches only the rating section. Success rebuilds four
   * view states at once from the selected rating option.
   */
  private fun reduceRatingComponents(result: SubmitState): NormeTraViewState {
    return when (result) {
      is SubmitState.Error -> screenState.copy(ratingSectionViewState = screenState.ratingSectionViewState.withFailure(getErrorMessage(result.ex)))
      SubmitState.SubmitIdle -> screenState.copy(ratingSectionViewState = screenState.ratingSectionViewState.withLoading())
      is SubmitState.Success -> {
        val selectedRatingOption = result.selectedRating
        val ratingSectionViewState = screenState.ratingSectionViewState.withSuccess(
            RatingSectionViewState.Payload(
                ratingsList = result.ratings, selectedStarRating = result.selectedRating.ratingValue,
                title = result.selectedRating.titleText, subTitle = result.selectedRating.subtitleText,
                emoji = result.selectedRating.emojiText))

        // With a parent id, the list shown is the children of the item with that id, searched at
        // every depth. It falls back to the top-level options when that item has no nested list.
        // findItemById throws IllegalStateException when no item has the id.
        val feedbackItems = if (result.parentFeedbackOptionId != null) {
          val nestedItems = selectedRatingOption.feedbackOptions.findItemById(result.parentFeedbackOptionId)
          nestedItems.nestedFeedbackOptions ?: selectedRatingOption.feedbackOptions
        } else {
          selectedRatingOption.feedbackOptions
        }
        val feedbackListViewState = screenState.feedbackListItemsViewState.withSuccess(feedbackItems)

        // Visible when the rating is positive, any item at any depth is selected, or the list is
        // empty. Take a negative rating with three unselected items: it stays hidden until one is
        // selected. Enabled only when every shown item is a leaf node.
        val submitButtonViewState = screenState.submitButtonViewState.toSuccess(
            payload = SubmitButtonViewState.Payload(
                isEnabled = feedbackItems.allItemsSelected(),
                isVisible = selectedRatingOption.isPositive || feedbackItems.hasSelectedItem() || feedbackItems.isEmpty()))
        // Tracks the button's enabled flag: the input appears only when every shown item is a
        // leaf.
        val inputVisibilityViewState = screenState.inputFieldVisibilityViewState.withSuccess(feedbackItems.allItemsSelected())
        val completeViewState = screenState.copy(ratingSectionViewState = ratingSectionViewState, feedbackListItemsViewState = feedbackListViewState,
            inputFieldVisibilityViewState = inputVisibilityViewState, submitButtonViewState = submitButtonViewState)
        return completeViewState
      }
    }
  }

  /**
   * Maps the three LoadState cases onto ratingSubmissionViewState only.
   */
  private fun reduceSubmitRating(result: LoadState): NormeTraViewState {
    return when (result) {
      is LoadState.Error -> screenState.copy(ratingSubmissionViewState = screenState.ratingSubmissionViewState.withFailure(getErrorMessage(result.ex)))
      LoadState.LoadIdle -> screenState.copy(ratingSubmissionViewState = screenState.ratingSubmissionViewState.withLoading())
      LoadState.LoadCompleted -> screenState.copy(ratingSubmissionViewState = screenState.ratingSubmissionViewState.withSuccess())
    }
  }

  /**
   * OptionsIdle is what submitNormeTra returns on success, so it is shown as success here, not as
   * idle.
   */
  private fun reduceSubmitNormeTra(result: OptionsState): NormeTraViewState {
    return when (result) {
      is OptionsState.Error -> screenState.copy(ratingSubmissionViewState = screenState.ratingSubmissionViewState.withFailure(getErrorMessage(result.ex)))
      OptionsState.OptionsLoading -> screenState.copy(ratingSubmissionViewState = screenState.ratingSubmissionViewState.withLoading())
      OptionsState.OptionsIdle -> screenState.copy(ratingSubmissionViewState = screenState.ratingSubmissionViewState.withSuccess())
    }
  }

  /**
   * Fetches every rating option, maps each to its UI model and picks the one whose ratingValue
   * equals the requested star. With options rated 1 to 5 and selectedStarRating 4, the option
   * valued 4 is selected. A missing value raises RatingNotFoundException, which is caught and
   * returned as Error together with any fetch or mapping failure.
   */
  private suspend fun loadRatingComponents(intent: LoadRatingComponents): SubmitState {
    try {
      val ratingOptions = getNestedFeedbackItems.execute()
      val uiRatingOptions = ratingOptions.map { ServiceLocator.ratingOptionUiMapper().toApi(it) }
      val selectedRatingOption = uiRatingOptions.findRatingById(intent.selectedStarRating)
      return SubmitState.Success(ratings = uiRatingOptions, selectedRating = selectedRatingOption)
    } catch (ex: Exception) {
      logException(localLogger = intent, t = ex)
      return SubmitState.Error(ex)
    }
  }

  /**
   * Uses the stored options only when both the cache and its option list are non-null and
   * isCacheExpired reports true. Otherwise it fetches fresh options and writes them back before
   * returning them.
   */
  private suspend fun loadNormeTraOptions(intent: NormeTraOptions): RatingOptionsState {
    try {
      val getChached = getWelreRaOptionsCacheUseCase.execute()
          if (getChached!=null && getChached?.normeTraOptions!=null){
            val getLastCachedTime = getWelreRaCacheTimeUseCase.execute()
            // isCacheExpired returns true when less than 24 hours have passed since the stored
            // time, so true here selects the cached list.
            val shouldUseCache = isCacheExpired(getLastCachedTime)

            if (shouldUseCache) {
              return RatingOptionsState.Success(normeTraOptionList = getChached.normeTraOptions)
            }
          }

      val productionOptionList = getTripOptions.execute()
      // The fresh list is written in a DeviceId wrapper. A failed write ends in Error even though
      // the fetch succeeded.
      welreRaOptionsCacheUseCase.execute(DeviceId(productionOptionList.toMutableList()))
      return RatingOptionsState.Success(normeTraOptionList = productionOptionList)
    } catch (ex: Exception) {
      logException(localLogger = intent, t = ex)
      return RatingOptionsState.Error(ex)
    }
  }
  /**
   * No loading here: it keeps the loaded ratings and puts the option from the intent in place of
   * the one with the same star value; with nothing loaded yet, ratingsList holds just that option.
   */
  private fun loadNestedFeedback(intent: LoadNestedFeedbackOfRatingOption): SubmitState {
    val ratings = screenState.ratingSectionViewState.payload?.ratingsList
        ?.map { if (it.ratingValue == intent.selectedRating.ratingValue) intent.selectedRating else it }
        ?: listOf(intent.selectedRating)
    return SubmitState.Success(ratings = ratings, selectedRating = intent.selectedRating,
        parentFeedbackOptionId = intent.parentFeedbackOptionId)
  }

  /**
   * Clears isSelected on every feedback item of every rating option at every depth, then selects
   * the new star. Without a parent id the reducer shows that rating's top-level list. Fails with
   * Error when no rating payload exists yet or the star is missing.
   */
  private fun changeStarRating(intent: ChangeStarRating): SubmitState {
    return try {
      val ratingState = screenState.ratingSectionViewState.payload ?: error("RatingSectionViewState should be available by now")
      val ratings = ratingState.ratingsList.mapRatingItems()
      val selectedRating = ratings.findRatingById(intent.selectedStarRating)
      return SubmitState.Success(ratings = ratings, selectedRating = selectedRating)
    } catch (ex: Exception) {
      logException(localLogger = intent, t = ex)
      return SubmitState.Error(ex)
    }
  }

  /**
   * Applies the selection to the feedback tree of every rating option, not just the current one.
   * The selected rating is found again through the star value kept in the payload. The parent id
   * is passed on so the reducer keeps showing the same nested level.
   */
  private fun selectFeedbackItem(intent: SelectFeedbackItem): SubmitState {
    return try {
      val ratingSectionState = screenState.ratingSectionViewState.payload ?: error("RatingSectionViewState should be available by now")
      val result = ratingSectionState.ratingsList.map { option ->
        option.copy(feedbackOptions = option.feedbackOptions.updateRecursively { it.id == intent.feedbackItem.id })
      }
      val ratingOptions = result.findRatingById(ratingSectionState.selectedStarRating)
      return SubmitState.Success(ratings = result, selectedRating = ratingOptions, parentFeedbackOptionId = intent.parentFeedbackOptionId)
    } catch (ex: Exception) {
      logException(localLogger = intent, t = ex)
      return SubmitState.Error(ex)
    }
  }

  /**
   * Reads the star and the selected feedback item from the current payload, not from the intent.
   * The tag is the selected item's id, or the parent option's id when nothing is selected, or null
   * when both are absent. A null or blank comment is sent as null.
   */
  private suspend fun submitRating(intent: SubmitRating): LoadState {
    try {
      val viewState = screenState.ratingSectionViewState.payload ?: error("RatingSectionViewState should be available by now")
      val selectedRating = viewState.selectedStarRating
      val selectedOption = viewState.ratingsList.findRatingById(selectedRating).feedbackOptions.findSelectedItem()

      submitPelreFenBasedFeedback.execute(
          ratingId = intent.bookingId,
          ratingValue = selectedRating,
          tagId = (selectedOption ?: intent.parentFeedbackOption)?.id,
          feedback = if (intent.feedbackComment.isNullOrBlank()) null else intent.feedbackComment)
      return LoadState.LoadCompleted
    } catch (ex: Exception) {
      logException(localLogger = intent, t = ex)
      return LoadState.Error(ex)
    }
  }


  /**
   * Forwards the intent's fields directly. A null or blank comment becomes null, and success is
   * reported as OptionsIdle.
   */
  private suspend fun submitNormeTra(intent: SubmitNormeTra): OptionsState {
    try {
      submitNormeTra.execute (
          rideId = intent.tripId,
          rating = intent.rating,
          feedback = intent.feedback,
          comments = if (intent.comments.isNullOrBlank()) null else intent.comments)
      return OptionsState.OptionsIdle
    } catch (ex: Exception) {
      logException(localLogger = intent, t = ex)
      return OptionsState.Error(ex)
    }
  }


  companion object {
    /**
     * Returns copies of every option with all feedback items unselected. The receiver list is not
     * changed.
     */
    fun List<RatingOptionUiModel>.mapRatingItems(): List<RatingOptionUiModel> {
      return map { option ->
        option.copy(feedbackOptions = mapNestedItems(option.feedbackOptions))
      }
    }

    /**
     * Recurses through nestedFeedbackOptions and sets isSelected to false at every depth. A null
     * child list stays null.
     */
    private fun mapNestedItems(nested: List<NestableFeedbackOptionUiModel>): List<NestableFeedbackOptionUiModel> {
      return nested.map { item ->
        item.copy(
            isSelected = false,
            nestedFeedbackOptions = item.nestedFeedbackOptions?.let { mapNestedItems(it) }
        )
      }
    }

    /**
     * Both lookups search depth first, so a selected item deep under an earlier sibling is found
     * before a later selected sibling.
     */
    fun List<NestableFeedbackOptionUiModel>.findSelectedItem(): NestableFeedbackOptionUiModel? = findRecursively { it.isSelected }
    fun List<NestableFeedbackOptionUiModel>.hasSelectedItem(): Boolean = findRecursively { it.isSelected } !=  null
    /**
     * Checks isLeafNode, not isSelected. It is true for an empty list.
     */
    fun List<NestableFeedbackOptionUiModel>.allItemsSelected(): Boolean = all { it.isLeafNode}

    /**
     * Tests each item before its children and returns the first match. For [A with child B
     * selected, C selected] it returns B, because A's subtree is searched before C. Returns null
     * when nothing matches at any depth.
     */
    private fun List<NestableFeedbackOptionUiModel>.findRecursively(predicate: (NestableFeedbackOptionUiModel) -> Boolean): NestableFeedbackOptionUiModel? {
      forEach { item ->
        if (predicate(item)) return item
        val found = item.nestedFeedbackOptions?.findRecursively(predicate)
        if (found != null) return found
      }
      return null
    }

    /**
     * Throws IllegalStateException without a message when the id is absent at every depth.
     */
    fun List<NestableFeedbackOptionUiModel>.findItemById(id: String): NestableFeedbackOptionUiModel {
      return findRecursively { it.id == id } ?: throw IllegalStateException()
    }

    /**
     * Searches only the top level and throws RatingNotFoundException when no option has that star
     * value.
     */
    fun List<RatingOptionUiModel>.findRatingById(starRatingId: Int): RatingOptionUiModel {
      return find { it.ratingValue == starRatingId } ?: throw RatingNotFoundException
    }

    /**
     * A matching item is marked selected and its children are kept as they are. Every other item
     * is deselected and its children are processed the same way, so at most the matching items
     * stay selected along each branch.
     */
    private fun List<NestableFeedbackOptionUiModel>.updateRecursively(predicate: (NestableFeedbackOptionUiModel) -> Boolean): List<NestableFeedbackOptionUiModel> {
      return map { item ->
        when {
          predicate(item) -> item.copy(isSelected = true)
          else -> item.copy(isSelected = false,
              nestedFeedbackOptions = item.nestedFeedbackOptions?.updateRecursively(predicate)
          )
        }
      }
    }
  }

  // Groups the topics matching the selected ride category into one section per star rating;
  // a category without topics is added as an empty entry to every section.
  fun buildRatingSections() {
    // Collects one entry per pair of star value and category slug. Topics with the same star and
    // slug are appended to that single entry.
    val ratingSectionsList = arrayListOf<RatingCategoryItemModel>()
    // Only the last category without topics is kept, because each such category overwrites these
    // two values.
    var othersTopicSlug = ""
    var otherTopicTitle = ""
    normeTraList.forEach { category ->
      if (category.topics.isNotEmpty()){
        category.topics.forEach { topic ->
          topic.ratings.forEach { r ->
            val ratingValue = r
            // Star values outside 1 to 5 are skipped. This keeps the index it.rating - 1 below
            // within 0 to 4.
            if (ratingValue in 1..5) {
              val ratingItem = ratingSectionsList.firstOrNull { it.rating == ratingValue && it.categorySlug == category.slug }
              // Only topics listing the value from updateSelectedOption are grouped. A category
              // whose topics all fail this check adds no entry.
              if (topic.ride_categories.contains(selectedOption)) {
                if (ratingItem != null) {
                  ratingItem.topics.add(topic)
                } else {
                  ratingSectionsList.add(RatingCategoryItemModel(false, ratingValue, category.slug, category.title, arrayListOf(topic)))
                }
              }
            }
          }
        }
    }else{
        LogManager.log("OTHER11111111::::$category")
        othersTopicSlug =category.slug
        otherTopicTitle =category.title
      }
    }

    // Only appends to ratingSections, so each call adds to what earlier calls left there.
    ratingSectionsList.forEach {
      ratingSections[it.rating-1].add(it)
    }
    // The category without topics gets an empty entry in each of the five star lists, after the
    // grouped entries.
    if (othersTopicSlug.isNotEmpty()){
      ratingSections[0].add( RatingCategoryItemModel(false, 1, othersTopicSlug, otherTopicTitle, arrayListOf()))
      ratingSections[1].add( RatingCategoryItemModel(false, 2, othersTopicSlug, otherTopicTitle, arrayListOf()))
      ratingSections[2].add( RatingCategoryItemModel(false, 3, othersTopicSlug, otherTopicTitle, arrayListOf()))
      ratingSections[3].add( RatingCategoryItemModel(false, 4, othersTopicSlug, otherTopicTitle, arrayListOf()))
      ratingSections[4].add( RatingCategoryItemModel(false, 5, othersTopicSlug, otherTopicTitle, arrayListOf()))

    }
  }

  /**
   * Returns true while the cache is younger than 24 hours. An entry cached one hour ago gives
   * 3,600,000 ms, which is below 86,400,000, so the result is true. A stored time in the future
   * gives a negative difference and also true.
   */
  fun isCacheExpired(lastCachedTime: Long): Boolean {
    val currentTime= System.currentTimeMillis()
    val isCacheExpired = currentTime- lastCachedTime < 24 * 60 * 60 * 1000 // Cache for 24 hours
    return  isCacheExpired
  }


    // Collectors and wrappers for the Flow operators
    class SubmitNormeTraCollector(
        private val collector: FlowCollector<Any?>,
        private val outcome: Outcome?,
        private val viewModel: NormeTraViewModel
    ) : FlowCollector<Any?> {
        /**
         * Any value that is not a Named fails at the first cast before anything is emitted. When
         * an outcome is present, it is emitted before each submit result.
         */
        override suspend fun emit(value: Any?) {
            val intent = value as Named
            if (outcome != null) {
                collector.emit(outcome)
            }
            // This second cast runs after the outcome was already emitted. An intent of another
            // NormeTraIntent type still fails here, so the collector sees the outcome without a
            // result.
            val submitNormeTra = intent as NormeTraIntent.SubmitNormeTra
            collector.emit(viewModel.submitNormeTra(submitNormeTra))
        }
    }

    /**
     * Implements the suspend collector function type, so an instance can serve as a flow body.
     * Each upstream value is routed through selectFeedbackItem.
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
            /**
             * Emits the optional outcome, then the result of selectFeedbackItem. A
             * non-SelectFeedbackItem value throws only after the outcome has been sent.
             */
            override suspend fun emit(value: Any?) {
                val intent = value as Named
                if (outcome != null) {
                    collector.emit(outcome)
                }
                val selectFeedbackItem = intent as NormeTraIntent.SelectFeedbackItem
                collector.emit(viewModel.selectFeedbackItem(selectFeedbackItem))
            }
        }
    }

    /**
     * Same shape as SelectFeedbackItemFlow, but it routes each value through changeStarRating.
     */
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
            /**
             * Emits the optional outcome first. The cast to ChangeStarRating happens after it, so
             * a wrong intent type fails after the outcome has gone downstream.
             */
            override suspend fun emit(value: Any?) {
                val intent = value as Named
                if (outcome != null) {
                    collector.emit(outcome)
                }
                val changeStarRating = intent as NormeTraIntent.ChangeStarRating
                collector.emit(viewModel.changeStarRating(changeStarRating))
            }
        }
    }

    /**
     * Wraps an upstream flow so that SubmitNormeTraCollector handles every value.
     */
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
     * MappedFlowB to MappedFlowE are identical: each passes every upstream value through
     * reduceRatingComponents.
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
            /**
             * Casts to SubmitState, so any other value throws ClassCastException. The stored
             * reduceDispatchable takes no part in the emit.
             */
            override suspend fun emit(value: Any?) {
                collector.emit(viewModel.reduceRatingComponents(value as RatingState.SubmitState))
            }
        }
    }
    /**
     * Same mapping as MappedFlowE: each SubmitState is reduced into a new view state.
     */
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
                collector.emit(viewModel.reduceRatingComponents(value as RatingState.SubmitState))
            }
        }
    }

    /**
     * Same mapping as MappedFlowE, through reduceRatingComponents.
     */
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
                collector.emit(viewModel.reduceRatingComponents(value as RatingState.SubmitState))
            }
        }
    }

    /**
     * Same mapping as MappedFlowE, through reduceRatingComponents.
     */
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
                collector.emit(viewModel.reduceRatingComponents(value as RatingState.SubmitState))
            }
        }
    }

    /**
     * Unlike the lettered variants, this one reduces trip options results through
     * reduceRatingOptions.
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
            /**
             * Casts to RatingOptionsState, so a SubmitState or any other value throws
             * ClassCastException.
             */
            override suspend fun emit(value: Any?) {
                collector.emit(viewModel.reduceRatingOptions(
                    value as RatingState.RatingOptionsState
                ))
            }
        }
    }
}
