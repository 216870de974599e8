/*
 * Holds a fixed, ordered list of seventy-one zero-argument lambdas, each of which builds one
 * mapper only when it is invoked. Creating the list creates only the lambdas, so no mapper
 * constructor runs until a caller invokes an entry. The element type is () -> Any, so a caller
 * gets back an untyped object and must cast it to the mapper it expects. A cast to the wrong type
 * fails at run time with ClassCastException. Any code that picks a provider by position depends on
 * this order staying as it is.
 */
package app.mapper3

import io.galvito.remote.api.models.responses.evlator.ui.mapper.EvlatorTripResponseUiMapper
import trips.mapping.SupportedCityMapper
import trips.mapping.SupportedCountryMapper
import travel.policy.mapping.FareClassPolicyMapper
import travel.policy.mapping.TermsAndConditionsMapper

// Factories that each create a new mapper instance on every call.
val MapperProviders: List<() -> Any> = listOf(
{
                                   // Index 0: MapperProviders[0]() returns a
                                   // TitledLocationRemoteMapper. Calling it twice gives two
                                   // separate objects, so no mapper state is shared between
                                   // callers through this list.
                                   TitledLocationRemoteMapper()
                               },
{
                                   ReferOptionsMapper()
                               },
{
                                   BookingsListMapper()
                               },
{
                                   TimingMapper()
                               },
{
                                   ReceiptMapper()
                               },
{
                                   BaseFareMapper()
                               },
{
                                   MinoVioSummaryRequestMapper()
                               },
{
                                   BookingInfoMapper()
                               },
{
                                   BannerMapper()
                               },
{
                                   CityMapper()
                               },
{
                                   // Remote and cache variants of one subject are separate entries
                                   // with separate lambdas. PaymentOptionRemoteMapper is at index
                                   // 10, and PaymentOptionCacheMapper is at index 39.
                                   PaymentOptionRemoteMapper()
                               },
{
                                   RequestTripMapper()
                               },
{
                                   BusUpdateMapper()
                               },
{
                                   RequestTripSelectedPlaceMapper()
                               },
{
                                   MinoVioSummaryMapper()
                               },
{
                                   // ConfigRemoteMapper sits at index 15, while its cache
                                   // counterpart ConfigCacheMapper sits near the end at index 68,
                                   // so the two are not adjacent.
                                   ConfigRemoteMapper()
                               },
{
                                   TopUpMethodMapper()
                               },
{
                                   AuthTransactionMapper()
                               },
{
                                   SuggestionsSourceMapper()
                               },
{
                                   NormeTraOptionMapper()
                               },
{
                                   TripMapper()
                               },
{
                                   RecommendedTripsMapper()
                               },
{
                                   BasicUserFeatureRemoteMapper()
                               },
{
                                   UserDebtMapper()
                               },
{
                                   RatingOptionMapper()
                               },
{
                                   NearbyStationsMapper()
                               },
{
                                   TripTimeWindowMapper()
                               },
{
                                   AuthProviderMapper()
                               },
{
                                   ColorMapper()
                               },
{
                                   BasicFeatureRemoteMapper()
                               },
{
                                   BookingFlowMapper()
                               },
{
                                   NewBadgeFeatureRemoteMapper()
                               },
{
                                   ChatMapper()
                               },
{
                                   UpdateEmailResponseMapper()
                               },
{
                                   CommuterPackageConfigMapper()
                               },
{
                                   UserFeatureFlagsMapper()
                               },
{
                                   CityConfigurationsMapper()
                               },
{
                                   UpdateBusinessProfileMapper()
                               },
{
                                   QualityTagMapper()
                               },
{
                                   PaymentOptionCacheMapper()
                               },
{
                                   SuggestionTypeMapper()
                               },
{
                                   BasicFeatureCacheMapper()
                               },
{
                                   TripQualityCategoryMapper()
                               },
{
                                   LocationCacheMapper()
                               },
{
                                   FeedbackOptionMapper()
                               },
{
                                   SavedPlaceTagMapper()
                               },
{
                                   LocationAwareSavedPlaceMapper()
                               },
{
                                   // SupportedCityMapper (index 47) and SupportedCountryMapper
                                   // (index 48) come through explicit imports from trips.mapping.
                                   // Names used here without an import resolve from this file's
                                   // own package, app.mapper3, or from Kotlin's default imports.
                                   SupportedCityMapper()
                               },
{
                                   SupportedCountryMapper()
                               },
{
                                   TripTypeCacheMapper()
                               },
{
                                   LocationRemoteMapper()
                               },
{
                                   CoachMarkCacheMapper()
                               },
{
                                   // FareClassPolicyMapper (index 52) and TermsAndConditionsMapper
                                   // (index 53) are imported from travel.policy.mapping.
                                   // TermsAndConditionsMapper is a different class from
                                   // TermsAndConditionsRemoteMapper, which appears near the end of
                                   // the list.
                                   FareClassPolicyMapper()
                               },
{
                                   TermsAndConditionsMapper()
                               },
{
                                   PromoCodeMapper()
                               },
{
                                   CorporateCacheMapper()
                               },
{
                                   CityConfigurationsCacheMapper()
                               },
{
                                   BasicUserFeatureCacheMapper()
                               },
{
                                   NewBadgeFeatureCacheMapper()
                               },
{
                                   TripPriceUpdateMapper()
                               },
{
                                   CorporateFeaturesCacheMapper()
                               },
{
                                   OptionsRemoteMapper()
                               },
{
                                   LanguageCacheMapper()
                               },
{
                                   OptionsCacheMapper()
                               },
{
                                   // TripTypeMapper at index 64 and TripTypeCacheMapper at index
                                   // 49 are distinct classes with distinct entries.
                                   TripTypeMapper()
                               },
{
                                   ReceiptCacheMapper()
                               },
{
                                   // EvlatorTripResponseUiMapper is imported from a different
                                   // package, but its provider works like the rest: a new instance
                                   // on each call.
                                   EvlatorTripResponseUiMapper()
                               },
{
                                   // The EvlatorTripResponseUiMapper entry above takes index 66,
                                   // so ScreensCacheMapper is index 67. Inserting an entry
                                   // anywhere earlier moves every later index up by one.
                                   ScreensCacheMapper()
                               },
{
                                   ConfigCacheMapper()
                               },
{
                                   TermsAndConditionsRemoteMapper()
                               },
{
                                   // BookingsMapper is the last entry, at index 70, so
                                   // MapperProviders.size is 71. Any index from 71 up makes the
                                   // list throw IndexOutOfBoundsException. Kotlin allows the
                                   // trailing comma after this lambda, so a new entry can be
                                   // appended below it without editing this line.
                                   BookingsMapper()
                               },
)
