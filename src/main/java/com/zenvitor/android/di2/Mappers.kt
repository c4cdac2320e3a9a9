/*
 * Builds the mappers that turn network DTOs into app model objects, plus one asset mapper that
 * works in both directions. Each factory returns a fresh anonymous mapper that copies fields
 * one-to-one, renaming a few on the way, and holds no state of its own. Composite mappers take
 * their child mappers as parameters, so callers must build the leaves first. For validations the
 * order is required, length and regexp rules, then the field mapper, then login and registration,
 * then the form mapper, then the settings response. The asset, trade-limit and channel-definition
 * mappers must exist before the active-broker mapper.
 */
package com.zenvitor.android.di2

import com.zenvitor.android.model.app.AppInstanceData
import com.zenvitor.android.model.app.RequiredRule
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.model.app.ValidationField
import com.zenvitor.android.model.app.ValidationFieldLength
import com.zenvitor.android.model.app.ValidationFieldRegexp
import com.zenvitor.android.model.app.ValidationsLogin
import com.zenvitor.android.model.app.ValidationsRegistration
import com.zenvitor.android.model.app.SettingsResponse
import com.zenvitor.android.leaderboard.IpCountry
import com.zenvitor.android.leaderboard.Leaderboard
import com.zenvitor.android.user.User
import com.zenvitor.android.network.dto.NetworkAppInstanceData
import com.zenvitor.android.remote.dto.settings.NetworkRequiredRule
import com.zenvitor.android.network.dto.NetworkValidationField
import com.zenvitor.android.network.dto.NetworkValidationFieldLength
import com.zenvitor.android.network.dto.NetworkValidationFieldRegexp
import com.zenvitor.android.network.dto.NetworkValidations
import com.zenvitor.android.network.dto.NetworkValidationsLogin
import com.zenvitor.android.network.dto.NetworkValidationsRegistration
import com.zenvitor.android.remote.dto.settings.NetworkSettingsResponse
import com.zenvitor.android.network.trading.NetworkAsset
import com.zenvitor.android.network.trading.NetworkChannelDefinition
import com.zenvitor.android.network.trading.NetworkSignalAsset
import com.zenvitor.android.network.trading.NetworkTradeLimits
import com.zenvitor.android.network.trading.NetworkActiveBroker
import com.zenvitor.android.network.leaderboard.NetworkIpCountry
import com.zenvitor.android.network.leaderboard.NetworkLeaderboard
import com.zenvitor.android.network.auth.NetworkUser
import com.zenvitor.android.mapping.BiTransformer
import com.zenvitor.android.mapping.Transformer
import com.zenvitor.android.trading.ActiveBroker
import com.zenvitor.android.trading.Asset
import com.zenvitor.android.trading.ChannelDefinition
import com.zenvitor.android.trading.SignalAsset
import com.zenvitor.android.trading.TradeLimits

/**
 * Has no members of its own, so all use goes through the companion's factory functions.
 */
abstract class Mappers {

    /**
     * Every call to a factory creates a new mapper object; nothing is cached or shared between
     * calls.
     */
    companion object {

        /**
         * Assets go through the NetworkAsset-to-Asset direction of the bidirectional mapper, and
         * channel definitions through their own mapper. A new ArrayList is passed on each call, so
         * no list is reused between brokers built by the same mapper. Trade limits are mapped with
         * no null guard, so src.tradeLimits must satisfy the child mapper's non-null parameter
         * type.
         */
        fun createActiveBrokerMapper(
            assetMapper: BiTransformer<Asset, NetworkAsset>,
            tradeLimitsMapper: Transformer<NetworkTradeLimits, TradeLimits>,
            channelDefinitionMapper: Transformer<NetworkChannelDefinition, ChannelDefinition>
        ): Transformer<NetworkActiveBroker, ActiveBroker> =
            object : Transformer<NetworkActiveBroker, ActiveBroker>() {
                // isTrading is always true here and never read from src, so a broker built by
                // this mapper always counts as loaded, whatever the payload holds.
                override fun transform(src: NetworkActiveBroker): ActiveBroker = ActiveBroker(
                    brandId = src.brandId,
                    accountId = src.accountId,
                    brandName = src.brandName,
                    brandUrl = src.brandUrl,
                    brandImageUrl = src.brandImageUrl,
                    actualBalance = src.actualBalance,
                    profit = src.profit,
                    isAutoTrade = src.isAutoTrade,
                    isAutoTradeEnabled = src.isAutoTradeEnabled,
                    tradeStopLoss = src.tradeStopLoss,
                    tradeTakeProfit = src.tradeTakeProfit,
                    assets = assetMapper.transformT2T1ReturnDest(ArrayList(), src.assets),
                    tradeLimits = tradeLimitsMapper.transform(src.tradeLimits),
                    channelRangeID = src.channelRangeID,
                    channelDefinitions = channelDefinitionMapper.transformReturnDest(ArrayList(), src.channelDefinitions),
                    enableBotActivity = src.enableBotActivity,
                    maxConcurrentTrades = src.maxConcurrentTrades,
                    maxStopLoss = src.maxStopLoss,
                    maxTakeProfit = src.maxTakeProfit,
                    maxTradesPerDay = src.maxTradesPerDay,
                    invertSignal = src.invertSignal,
                    channelStrength = src.channelStrength,
                    packageStep = src.packageStep,
                    isTrading = true
                )
            }

        /**
         * Copies all five fields unchanged, including secret, so the model holds the same value
         * the DTO carried.
         */
        fun createAppInstanceDataMapper(): Transformer<NetworkAppInstanceData, AppInstanceData> =
            object : Transformer<NetworkAppInstanceData, AppInstanceData>() {
                override fun transform(src: NetworkAppInstanceData): AppInstanceData = AppInstanceData(
                    id = src.id,
                    type = src.type,
                    uuid = src.uuid,
                    projectId = src.projectId,
                    secret = src.secret
                )
            }

        /**
         * Pairs two one-way mappers into one object that can convert assets in either direction.
         * The broker mapper uses only the network-to-model side.
         */
        fun createBidirectionalAssetMapper(): BiTransformer<Asset, NetworkAsset> {
            // Model to DTO: assetName becomes name, and label and isEnabled pass through.
            val dtoMapper = object : Transformer<Asset, NetworkAsset>() {
                override fun transform(src: Asset): NetworkAsset = NetworkAsset(
                    name = src.assetName,
                    label = src.label,
                    isEnabled = src.isEnabled
                )
            }
            // The exact inverse of dtoMapper, so a round trip Asset to NetworkAsset to Asset gives
            // back the same three values.
            val modelMapper = object : Transformer<NetworkAsset, Asset>() {
                override fun transform(src: NetworkAsset): Asset = Asset(
                    assetName = src.name,
                    label = src.label,
                    isEnabled = src.isEnabled
                )
            }
            // The Asset-to-NetworkAsset mapper is passed first and the reverse second. Swapping
            // them would not match the <Asset, NetworkAsset> type arguments.
            return object : BiTransformer<Asset, NetworkAsset>(dtoMapper, modelMapper) {}
        }

        /**
         * Leaf mapper that the active-broker factory takes as its channelDefinitionMapper.
         */
        fun createChannelDefinitionMapper(): Transformer<NetworkChannelDefinition, ChannelDefinition> =
            object : Transformer<NetworkChannelDefinition, ChannelDefinition>() {
                // id and channelsRange are copied as they are; the range is not parsed or checked
                // here.
                override fun transform(src: NetworkChannelDefinition): ChannelDefinition = ChannelDefinition(
                    id = src.id,
                    channelsRange = src.channelsRange
                )
            }

        /**
         * Maps the IP lookup result into the leaderboard's IpCountry model.
         */
        fun createIpCountryMapper(): Transformer<NetworkIpCountry, IpCountry> =
            object : Transformer<NetworkIpCountry, IpCountry>() {
                // The DTO field country is renamed to countryCode; ip is copied unchanged.
                override fun transform(src: NetworkIpCountry): IpCountry = IpCountry(
                    countryCode = src.country,
                    ip = src.ip
                )
            }

        /**
         * Maps a single leaderboard entry; any list ordering is left to the caller.
         */
        fun createLeaderboardMapper(): Transformer<NetworkLeaderboard, Leaderboard> =
            object : Transformer<NetworkLeaderboard, Leaderboard>() {
                // points, rating and num are copied without recomputing or checking them, so
                // ranking order stays whatever the server sent.
                override fun transform(src: NetworkLeaderboard): Leaderboard = Leaderboard(
                    userId = src.userId,
                    firstName = src.firstName,
                    lastName = src.lastName,
                    country = src.country,
                    points = src.points,
                    rating = src.rating,
                    num = src.num
                )
            }

        /**
         * The resulting SettingsResponse carries only validations, built by the injected form
         * mapper.
         */
        fun createSettingsResponseMapper(validationsMapper: Transformer<NetworkValidations, Validations>): Transformer<NetworkSettingsResponse, SettingsResponse> =
            object : Transformer<NetworkSettingsResponse, SettingsResponse>() {
                // src.validations is passed with no null guard, so it must satisfy the child
                // mapper's non-null parameter type.
                override fun transform(src: NetworkSettingsResponse): SettingsResponse =
                    SettingsResponse(
                        validations = validationsMapper.transform(src.validations)
                    )
            }

        /**
         * Maps one price bar of a signal asset.
         */
        fun createSignalAssetMapper(): Transformer<NetworkSignalAsset, SignalAsset> =
            object : Transformer<NetworkSignalAsset, SignalAsset>() {
                // Named arguments keep open, high, low and close from being swapped; no check such
                // as low <= high is made.
                override fun transform(src: NetworkSignalAsset): SignalAsset = SignalAsset(
                    barTime = src.barTime,
                    close = src.close,
                    high = src.high,
                    low = src.low,
                    open = src.open,
                    volume = src.volume
                )
            }

        /**
         * Leaf mapper passed to createActiveBrokerMapper as tradeLimitsMapper.
         */
        fun createTradeLimitsMapper(): Transformer<NetworkTradeLimits, TradeLimits> =
            object : Transformer<NetworkTradeLimits, TradeLimits>() {
                // The take-profit and stop-loss values are copied unchanged; no limit against the
                // broker's maxTakeProfit or maxStopLoss is applied here.
                override fun transform(src: NetworkTradeLimits): TradeLimits = TradeLimits(
                    takeProfit = src.takeProfit,
                    stopLoss = src.stopLoss
                )
            }

        /**
         * Copies the six user fields shown with no renaming.
         */
        fun createUserMapper(): Transformer<NetworkUser, User> =
            object : Transformer<NetworkUser, User>() {
                // The User's id and funnelID come from the network UserID and FunnelID fields.
                // A rename on either side must keep this pairing.
                override fun transform(src: NetworkUser): User = User(
                    id = src.id,
                    funnelID = src.funnelID,
                    country = src.country,
                    email = src.email,
                    firstName = src.firstName,
                    lastName = src.lastName
                )
            }

        /**
         * Leaf mapper used by createValidationFieldsMapper for the optional length rule.
         */
        fun createValidationFieldLengthMapper(): Transformer<NetworkValidationFieldLength, ValidationFieldLength> =
            object : Transformer<NetworkValidationFieldLength, ValidationFieldLength>() {
                // min and max are copied without checking that min <= max.
                override fun transform(src: NetworkValidationFieldLength): ValidationFieldLength =
                    ValidationFieldLength(
                        min = src.min,
                        max = src.max,
                        message = src.message
                    )
            }

        /**
         * Combines up to three optional rules for one input field from three injected leaf
         * mappers.
         */
        fun createValidationFieldsMapper(
            validationFieldRequiredMapper: Transformer<NetworkRequiredRule, RequiredRule>,
            validationFieldLengthMapper: Transformer<NetworkValidationFieldLength, ValidationFieldLength>,
            validationFieldRegexpMapper: Transformer<NetworkValidationFieldRegexp, ValidationFieldRegexp>
        ): Transformer<NetworkValidationField, ValidationField> =
            object : Transformer<NetworkValidationField, ValidationField>() {
                // Each rule maps only when present. A null rule stays null and its child mapper is
                // never called, so a field with no rules becomes ValidationField(null, null,
                // null).
                override fun transform(src: NetworkValidationField): ValidationField = ValidationField(
                    required = src.required?.let { validationFieldRequiredMapper.transform(it) },
                    length = src.length?.let { validationFieldLengthMapper.transform(it) },
                    regexp = src.regexp?.let { validationFieldRegexpMapper.transform(it) }
                )
            }

        /**
         * Leaf mapper used by createValidationFieldsMapper for the optional regexp rule.
         */
        fun createValidationFieldRegexpMapper(): Transformer<NetworkValidationFieldRegexp, ValidationFieldRegexp> =
            object : Transformer<NetworkValidationFieldRegexp, ValidationFieldRegexp>() {
                // The pattern is copied as it is; nothing is compiled or validated at mapping
                // time.
                override fun transform(src: NetworkValidationFieldRegexp): ValidationFieldRegexp = ValidationFieldRegexp(
                    pattern = src.pattern,
                    message = src.message
                )
            }

        /**
         * Leaf mapper used by createValidationFieldsMapper for the optional required rule.
         */
        fun createValidationFieldRequiredMapper(): Transformer<NetworkRequiredRule, RequiredRule> =
            object : Transformer<NetworkRequiredRule, RequiredRule>() {
                // The required rule carries only its message.
                override fun transform(src: NetworkRequiredRule): RequiredRule = RequiredRule(
                    message = src.message
                )
            }

        /**
         * Both login fields share the one injected field mapper, so a rule change there affects
         * email and password alike.
         */
        fun createValidationsLoginMapper(validationsInputFieldMapper: Transformer<NetworkValidationField, ValidationField>): Transformer<NetworkValidationsLogin, ValidationsLogin> =
            object : Transformer<NetworkValidationsLogin, ValidationsLogin>() {
                // Unlike the optional rules inside a field, email and password are passed with no
                // null guard, so both must satisfy the field mapper's non-null parameter type.
                override fun transform(src: NetworkValidationsLogin): ValidationsLogin =
                    ValidationsLogin(
                        email = validationsInputFieldMapper.transform(src.email),
                        password = validationsInputFieldMapper.transform(src.password)
                    )
            }

        /**
         * Top of the validation tree; createSettingsResponseMapper takes its result as
         * validationsMapper.
         */
        fun createValidationsFormMapper(
            validationsLoginMapper: Transformer<NetworkValidationsLogin, ValidationsLogin>,
            validationsRegistrationMapper: Transformer<NetworkValidationsRegistration, ValidationsRegistration>
        ): Transformer<NetworkValidations, Validations> =
            object : Transformer<NetworkValidations, Validations>() {
                // Registration and login are mapped independently; neither result depends on the
                // other, so their order here does not matter.
                override fun transform(src: NetworkValidations): Validations = Validations(
                    registration = validationsRegistrationMapper.transform(src.registration),
                    login = validationsLoginMapper.transform(src.login)
                )
            }

        /**
         * All six registration fields go through the same injected field mapper that login uses.
         */
        fun createValidationsRegistrationMapper(validationsInputFieldMapper: Transformer<NetworkValidationField, ValidationField>): Transformer<NetworkValidationsRegistration, ValidationsRegistration> =
            object : Transformer<NetworkValidationsRegistration, ValidationsRegistration>() {
                // Each field is mapped with no null guard, so all six must be present in src.
                override fun transform(src: NetworkValidationsRegistration): ValidationsRegistration =
                    ValidationsRegistration(
                        firstName = validationsInputFieldMapper.transform(src.firstName),
                        lastName = validationsInputFieldMapper.transform(src.lastName),
                        email = validationsInputFieldMapper.transform(src.email),
                        password = validationsInputFieldMapper.transform(src.password),
                        phonePrefix = validationsInputFieldMapper.transform(src.phonePrefix),
                        phone = validationsInputFieldMapper.transform(src.phone)
                    )
            }
    }
}
