/*
 * Builds two-way conversions between in-memory models and their stored entity types. Each
 * conversion is a BiTransformer made from a to-entity Transformer and a to-model Transformer. Leaf
 * factories take no arguments. The broker, validation-field, login, registration and credentials
 * factories take other pairs and call them for nested values, so callers must build them in order:
 * leaves first, then the field pair, then login and registration, then credentials. Most
 * transforms build a new target object field by field, while the signal-asset map is handed
 * through as is. Each factory's return type, not its name, shows which types it converts.
 */
package com.zenvitor.android.db.di

import com.zenvitor.android.mapping.BiTransformer
import com.zenvitor.android.mapping.Transformer
import com.zenvitor.android.db.entity.app.AppInstanceData as AccountData
import com.zenvitor.android.db.entity.app.AuthData as DbAuthData
import com.zenvitor.android.db.entity.app.TrackingData as TrackingOrderData
import com.zenvitor.android.db.entity.app.ValidationField as ValidationFieldData
import com.zenvitor.android.db.entity.app.ValidationFieldLength as ValidationFieldLengthData
import com.zenvitor.android.db.entity.app.ValidationFieldRegexp as ValidationFieldRegexpData
import com.zenvitor.android.db.entity.ValidationFieldRequired as ValidationFieldRequiredData
import com.zenvitor.android.db.entity.app.ValidationsLogin as ValidationLoginData
import com.zenvitor.android.db.entity.app.ValidationsRegistration as ValidationRegistrationData
import com.zenvitor.android.db.entity.app.Validations as ValidationsData
import com.zenvitor.android.db.assets.SignalAssets as Summary
import com.zenvitor.android.db.broker.DbActiveBroker
import com.zenvitor.android.db.broker.DbAlternativeBroker
import com.zenvitor.android.db.broker.DbAsset
import com.zenvitor.android.db.broker.DbChannelDefinition
import com.zenvitor.android.db.broker.DbTradeLimits
import com.zenvitor.android.db.entity.trading.TradingHistory as AccountTradingData
import com.zenvitor.android.db.entity.trading.OpenTrade
import com.zenvitor.android.db.entity.trading.TradingSignal
import com.zenvitor.android.db.entity.user.User as UserData
import com.zenvitor.android.model.app.AppInstanceData
import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.model.app.RequiredRule
import com.zenvitor.android.model.app.TrackingData
import com.zenvitor.android.model.app.ValidationField
import com.zenvitor.android.model.app.ValidationFieldLength
import com.zenvitor.android.model.app.ValidationFieldRegexp
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.model.app.ValidationsLogin
import com.zenvitor.android.model.app.ValidationsRegistration
import com.zenvitor.android.trading.ActiveBroker
import com.zenvitor.android.trading.AlternativeBroker
import com.zenvitor.android.trading.Asset
import com.zenvitor.android.trading.ChannelDefinition
import com.zenvitor.android.trading.SignalAsset
import com.zenvitor.android.trading.TradeLimits
import com.zenvitor.android.trading2.TradingSignal as Signal
import com.zenvitor.android.trading2.OpenTrade as Trade
import com.zenvitor.android.trading2.TradingHistory
import com.zenvitor.android.user.User

/**
 * Two-way mappers between domain models and their database entities.
 */
abstract class Mappers {

    /**
     * The factories and the private Transformer classes all sit in the companion, so they are
     * called without an instance. Every factory call builds new mapper objects, and nothing is
     * cached or shared between calls.
     */
    companion object {

        /**
         * Returns the ActiveBroker pair. The three arguments are the child pairs for the asset
         * list, the trade limits and the channel definition list, and both directions receive the
         * same three instances. Any change to a child pair therefore affects saving and loading
         * alike. Arguments of matching types come from createChannelDefinitionMapper,
         * createTradeLimitMapper and createPositionMapper.
         */
        fun createAssetMapper(
            assetMapper: BiTransformer<Asset, DbAsset>,
            tradeLimitsMapper: BiTransformer<TradeLimits, DbTradeLimits>,
            channelDefinitionMapper: BiTransformer<ChannelDefinition, DbChannelDefinition>
        ): BiTransformer<ActiveBroker, DbActiveBroker> =
            AssetComposite(
                AssetToEntityMapper(assetMapper, tradeLimitsMapper, channelDefinitionMapper),
                AssetToModelMapper(assetMapper, tradeLimitsMapper, channelDefinitionMapper)
            )

        /**
         * Converts AlternativeBroker to and from DbAlternativeBroker with a flat copy of seven
         * fields; no child pairs are needed.
         */
        fun createOrderMapper(): BiTransformer<AlternativeBroker, DbAlternativeBroker> =
            OrderComposite(OrderToEntityMapper(), OrderToModelMapper())

        /**
         * Converts AppInstanceData to and from the stored entity imported here as AccountData,
         * copying five fields with no nesting.
         */
        fun createAccountMapper(): BiTransformer<AppInstanceData, AccountData> =
            AccountComposite(AccountToEntityMapper(), AccountToModelMapper())

        /**
         * This returns the Asset to DbAsset pair that createAssetMapper takes as
         * assetMapper.
         */
        fun createChannelDefinitionMapper(): BiTransformer<Asset, DbAsset> =
            ChannelDefinitionComposite(ChannelToEntityMapper(), ChannelToModelMapper())

        /**
         * Converts AuthData's token, refresh token and user id with a plain three-field copy in
         * both directions.
         */
        fun createValidationCodeMapper(): BiTransformer<AuthData, DbAuthData> =
            ValidationCodeComposite(ValidationCodeToEntityMapper(), ValidationCodeToModelMapper())

        /**
         * Converts the trading2 OpenTrade model, imported as Trade, to and from the stored
         * OpenTrade entity.
         */
        fun createSettingsRecordMapper(): BiTransformer<Trade, OpenTrade> =
            SettingsRecordComposite(SettingsRecordToEntityMapper(), SettingsRecordToModelMapper())

        /**
         * Converts ChannelDefinition to and from DbChannelDefinition. The result has the type
         * createAssetMapper expects as channelDefinitionMapper.
         */
        fun createPositionMapper(): BiTransformer<ChannelDefinition, DbChannelDefinition> =
            PositionComposite(PositionToEntityMapper(), PositionToModelMapper())

        /**
         * The map passes through both directions without any per-entry conversion, so SignalAsset values
         * are stored and returned as the same objects.
         */
        fun createSummaryMapper(): BiTransformer<Map<String, List<SignalAsset>>, Summary> =
            SummaryComposite(SummaryToEntityMapper(), SummaryToModelMapper())

        /**
         * Leaf pair for a length rule's min, max and message. Pass it to
         * createValidationFieldMapper as validationFieldLengthMapper.
         */
        fun createFieldLengthMapper(): BiTransformer<ValidationFieldLength, ValidationFieldLengthData> =
            FieldLengthComposite(
                FieldLengthToEntityMapper(),
                FieldLengthToModelMapper()
            )

        /**
         * Builds the pair for one input field's rules. Both directions get the same three child
         * pairs and call each one only for a rule that is present. For example, a field with only
         * a regexp rule comes back with required and length still null.
         */
        fun createValidationFieldMapper(
            validationFieldRequiredMapper: BiTransformer<RequiredRule, ValidationFieldRequiredData>,
            validationFieldLengthMapper: BiTransformer<ValidationFieldLength, ValidationFieldLengthData>,
            validationFieldRegexpMapper: BiTransformer<ValidationFieldRegexp, ValidationFieldRegexpData>
        ): BiTransformer<ValidationField, ValidationFieldData> =
            ValidationFieldComposite(
                ValidationFieldToEntityMapper(
                    validationFieldRequiredMapper,
                    validationFieldLengthMapper,
                    validationFieldRegexpMapper
                ),
                ValidationFieldToModelMapper(
                    validationFieldRequiredMapper,
                    validationFieldLengthMapper,
                    validationFieldRegexpMapper
                )
            )

        /**
         * Leaf pair for a regexp rule's pattern and message. Pass it to
         * createValidationFieldMapper as validationFieldRegexpMapper.
         */
        fun createFieldRegexpMapper(): BiTransformer<ValidationFieldRegexp, ValidationFieldRegexpData> =
            FieldRegexpComposite(FieldRegexpToEntityMapper(), FieldRegexpToModelMapper())

        /**
         * Leaf pair for the required rule, which carries only a message. Pass it to
         * createValidationFieldMapper as validationFieldRequiredMapper.
         */
        fun createFieldRequiredMapper(): BiTransformer<RequiredRule, ValidationFieldRequiredData> =
            FieldRequiredComposite(FieldRequiredToEntityMapper(), FieldRequiredToModelMapper())

        /**
         * Builds the login rules pair. The one field pair passed in converts both the email and
         * the password field.
         */
        fun createLoginValidationMapper(
            validationsInputFieldMapper: BiTransformer<ValidationField, ValidationFieldData>
        ): BiTransformer<ValidationsLogin, ValidationLoginData> =
            LoginValidationComposite(
                LoginValidationToEntityMapper(validationsInputFieldMapper),
                LoginValidationToModelMapper(validationsInputFieldMapper)
            )

        /**
         * Builds the top-level Validations pair from a login pair and a registration pair. The two
         * parameters have different types, so swapping them at a call site fails to compile
         * instead of mixing the two rule sets.
         */
        fun createCredentialsValidationMapper(
            validationsLoginMapper: BiTransformer<ValidationsLogin, ValidationLoginData>,
            validationsRegistrationMapper: BiTransformer<ValidationsRegistration, ValidationRegistrationData>
        ): BiTransformer<Validations, ValidationsData> =
            CredentialsValidationComposite(
                CredentialsValidationToEntityMapper(
                    validationsRegistrationMapper,
                    validationsLoginMapper
                ),
                CredentialsValidationToModelMapper(
                    validationsRegistrationMapper,
                    validationsLoginMapper
                )
            )

        /**
         * Builds the registration rules pair. The single field pair converts all six fields: first
         * name, last name, email, password, phone prefix and phone.
         */
        fun createRegistrationValidationMapper(
            validationsInputFieldMapper: BiTransformer<ValidationField, ValidationFieldData>
        ): BiTransformer<ValidationsRegistration, ValidationRegistrationData> =
            RegistrationValidationComposite(
                RegistrationValidationToEntityMapper(validationsInputFieldMapper),
                RegistrationValidationToModelMapper(validationsInputFieldMapper)
            )

        /**
         * Converts TrackingData's trackingId, subCampaignId, clickId and fid to and from the
         * stored entity imported as TrackingOrderData.
         */
        fun createOrderSettingsMapper(): BiTransformer<TrackingData, TrackingOrderData> =
            OrderSettingsComposite(
                OrderSettingsToEntityMapper(),
                OrderSettingsToModelMapper()
            )

        /**
         * Leaf pair for take-profit and stop-loss. The result has the type createAssetMapper
         * expects as tradeLimitsMapper.
         */
        fun createTradeLimitMapper(): BiTransformer<TradeLimits, DbTradeLimits> =
            TradeLimitComposite(
                TradeLimitToEntityMapper(),
                TradeLimitToModelMapper()
            )

        /**
         * Converts trading2 TradingHistory records to and from the stored entity imported as
         * AccountTradingData, copying nine fields.
         */
        fun createAccountBalanceMapper(): BiTransformer<TradingHistory, AccountTradingData> =
            AccountBalanceComposite(
                AccountBalanceToEntityMapper(),
                AccountBalanceToModelMapper()
            )

        /**
         * Converts the trading2 TradingSignal model, imported as Signal, to and from the stored
         * TradingSignal entity, copying ten fields.
         */
        fun createSettingsMapper(): BiTransformer<Signal, TradingSignal> =
            SettingsComposite(
                SettingsToEntityMapper(),
                SettingsToModelMapper()
            )

        /**
         * Converts User to and from the stored entity imported as UserData. The model's email is
         * stored as the entity's login.
         */
        fun createHistoryMapper(): BiTransformer<User, UserData> =
            HistoryComposite(
                HistoryToEntityMapper(),
                HistoryToModelMapper()
            )

        /**
         * The to-entity Transformer is passed first, matching T1 = ActiveBroker and T2 =
         * DbActiveBroker in the type arguments. mapT1ToT2 therefore saves and mapT2ToT1 loads.
         * Every composite below follows the same order.
         */
        private class AssetComposite(
            toEntity: AssetToEntityMapper, toModel: AssetToModelMapper
        ): BiTransformer<ActiveBroker, DbActiveBroker>(toEntity, toModel)

        /**
         * Holds the three child pairs used in the save direction. They are set once at
         * construction and never replaced.
         */
        private class AssetToEntityMapper(
            private val assetMapper: BiTransformer<Asset, DbAsset>,
            private val tradeLimitsMapper: BiTransformer<TradeLimits, DbTradeLimits>,
            private val channelDefinitionMapper: BiTransformer<ChannelDefinition, DbChannelDefinition>
        ): Transformer<ActiveBroker, DbActiveBroker>() {
            // Passes 24 arguments positionally, so each must stay in the same slot as
            // DbActiveBroker's constructor parameter. Twenty-one are copied unchanged and three go
            // through child pairs.
            override fun transform(src: ActiveBroker): DbActiveBroker {
                // assets and channelDefinitions each go through transformT1T2ReturnDest with a new
                // ArrayList as the destination argument, and its return value becomes the entity
                // field. tradeLimits is a single object converted with mapT1ToT2.
                return DbActiveBroker(
                    src.brandId,
                    src.accountId,
                    src.brandName,
                    src.brandUrl,
                    src.brandImageUrl,
                    src.actualBalance,
                    src.profit,
                    src.isAutoTrade,
                    src.isAutoTradeEnabled,
                    src.tradeStopLoss,
                    src.tradeTakeProfit,
                    assetMapper.transformT1T2ReturnDest(
                        ArrayList(), src.assets),
                    tradeLimitsMapper.mapT1ToT2(src.tradeLimits),
                    src.channelRangeID,
                    channelDefinitionMapper.transformT1T2ReturnDest(
                        ArrayList(), src.channelDefinitions),
                    src.enableBotActivity,
                    src.maxConcurrentTrades,
                    src.maxStopLoss,
                    src.maxTakeProfit,
                    src.maxTradesPerDay,
                    src.invertSignal,
                    src.channelStrength,
                    src.packageStep,
                    src.isTrading
                )
            }
        }

        /**
         * Load-side mirror of AssetToEntityMapper. It holds the same child pair types and receives
         * the same instances from createAssetMapper.
         */
        private class AssetToModelMapper(
            private val assetMapper: BiTransformer<Asset, DbAsset>,
            private val tradeLimitsMapper: BiTransformer<TradeLimits, DbTradeLimits>,
            private val channelDefinitionMapper: BiTransformer<ChannelDefinition, DbChannelDefinition>
        ):
            Transformer<DbActiveBroker, ActiveBroker>() {
            /**
             * Uses the same 24-slot positional order as the save direction. Reordering
             * ActiveBroker's constructor means updating this call, and reordering DbActiveBroker's
             * means updating the save direction.
             */
            override fun transform(src: DbActiveBroker): ActiveBroker {
                // Both sides spell the field channelRangeID, so it is copied across as it
                // is. The two lists are rebuilt into
                // new ArrayLists through the T2-to-T1 direction of the same child mappers used
                // when saving.
                return ActiveBroker(
                    src.brandId,
                    src.accountId,
                    src.brandName,
                    src.brandUrl,
                    src.brandImageUrl,
                    src.actualBalance,
                    src.profit,
                    src.isAutoTrade,
                    src.isAutoTradeEnabled,
                    src.tradeStopLoss,
                    src.tradeTakeProfit,
                    assetMapper.transformT2T1ReturnDest(
                        ArrayList(), src.assets),
                    tradeLimitsMapper.mapT2ToT1(src.tradeLimits),
                    src.channelRangeID,
                    channelDefinitionMapper.transformT2T1ReturnDest(
                        ArrayList(), src.channelDefinitions),
                    src.enableBotActivity,
                    src.maxConcurrentTrades,
                    src.maxStopLoss,
                    src.maxTakeProfit,
                    src.maxTradesPerDay,
                    src.invertSignal,
                    src.channelStrength,
                    src.packageStep,
                    src.isTrading
                )
            }
        }

        /**
         * Pairs OrderToEntityMapper and OrderToModelMapper into the AlternativeBroker pair.
         */
        private class OrderComposite(
            toEntity: OrderToEntityMapper, toModel: OrderToModelMapper
        ): BiTransformer<AlternativeBroker, DbAlternativeBroker>(
            toEntity, toModel
        )

        private class OrderToEntityMapper:
            Transformer<AlternativeBroker, DbAlternativeBroker>() {
            override fun transform(src: AlternativeBroker): DbAlternativeBroker {
                // Named arguments bind by parameter name, so this call keeps its meaning if
                // DbAlternativeBroker's constructor parameters are reordered.
                return DbAlternativeBroker(
                    brandId = src.brandId,
                    brandName = src.brandName,
                    brandUrl = src.brandUrl,
                    brandImageUrl = src.brandImageUrl,
                    minDeposit = src.minDeposit,
                    description = src.description,
                    isActive = src.isActive
                )
            }
        }

        private class OrderToModelMapper:
            Transformer<DbAlternativeBroker, AlternativeBroker>() {
            override fun transform(src: DbAlternativeBroker): AlternativeBroker {
                // The seven values are passed positionally. Reordering AlternativeBroker's
                // constructor would silently swap any two parameters that share a type.
                return AlternativeBroker(
                    src.brandId,
                    src.brandName,
                    src.brandUrl,
                    src.brandImageUrl,
                    src.minDeposit,
                    src.description,
                    src.isActive
                )
            }
        }

        /**
         * Pairs the AppInstanceData converters.
         */
        private class AccountComposite(
            toEntity: AccountToEntityMapper, toModel: AccountToModelMapper
        ): BiTransformer<AppInstanceData, AccountData>(
            toEntity, toModel
        )

        private class AccountToEntityMapper:
            Transformer<AppInstanceData, AccountData>() {
            override fun transform(src: AppInstanceData): AccountData {
                // Positional order here is id, uuid, type, projectId, secret, which must match
                // AccountData's constructor.
                return AccountData(
                    src.id,
                    src.uuid,
                    src.type,
                    src.projectId,
                    src.secret
                )
            }
        }

        private class AccountToModelMapper:
            Transformer<AccountData, AppInstanceData>() {
            override fun transform(src: AccountData): AppInstanceData {
                // Positional order here is id, type, uuid, projectID, secret, which differs from
                // the save call. Each call must follow its own constructor's parameter order, and
                // the entity spells the property projectID.
                return AppInstanceData(
                    src.id,
                    src.type,
                    src.uuid,
                    src.projectID,
                    src.secret
                )
            }
        }

        /**
         * Pairs ChannelToEntityMapper and ChannelToModelMapper. The result converts Asset and
         * DbAsset, not channel definitions.
         */
        private class ChannelDefinitionComposite(
            toEntity: ChannelToEntityMapper, toModel: ChannelToModelMapper
        ): BiTransformer<Asset, DbAsset>(
            toEntity, toModel
        )

        /**
         * Save direction for one Asset. The model's isEnabled is stored as the entity's enabled.
         */
        private class ChannelToEntityMapper:
            Transformer<Asset, DbAsset>() {
            /**
             * DbAsset names the field name, and Asset names it assetName.
             */
            override fun transform(src: Asset): DbAsset {
                return DbAsset(
                    name = src.assetName,
                    label = src.label,
                    enabled = src.isEnabled
                )
            }
        }

        /**
         * Load direction for one asset. It reads name, label and enabled from the entity.
         */
        private class ChannelToModelMapper:
            Transformer<DbAsset, Asset>() {
            override fun transform(src: DbAsset): Asset {
                // The arguments are positional: name, label, enabled, matching the named fields
                // used when saving.
                return Asset(
                    src.name,
                    src.label,
                    src.enabled
                )
            }
        }

        /**
         * Pairs the AuthData converters.
         */
        private class ValidationCodeComposite(
            toEntity: ValidationCodeToEntityMapper, toModel: ValidationCodeToModelMapper
        ): BiTransformer<AuthData, DbAuthData>(
            toEntity, toModel
        )

        private class ValidationCodeToEntityMapper:
            Transformer<AuthData, DbAuthData>() {
            /**
             * token and refreshToken are read into locals and passed with userId in that order. No
             * value is transformed or checked, so whatever the source holds is stored unchanged.
             */
            override fun transform(src: AuthData): DbAuthData {
                val token = src.token
                val refreshToken = src.refreshToken
                return DbAuthData(token, refreshToken, src.userId)
            }
        }

        private class ValidationCodeToModelMapper:
            Transformer<DbAuthData, AuthData>() {
            /**
             * Mirrors the save direction: the same three values, in the same order, with no
             * checks.
             */
            override fun transform(src: DbAuthData): AuthData {
                val token = src.token
                val refreshToken = src.refreshToken
                return AuthData(token, refreshToken, src.userId)
            }
        }

        /**
         * Pairs the open-trade converters.
         */
        private class SettingsRecordComposite(
            toEntity: SettingsRecordToEntityMapper, toModel: SettingsRecordToModelMapper
        ): BiTransformer<Trade, OpenTrade>(
            toEntity, toModel
        )

        private class SettingsRecordToEntityMapper:
            Transformer<Trade, OpenTrade>() {
            /**
             * The model's localId and requestID fill the entity's first two slots. On load they
             * come back from the entity's id and requestId.
             */
            override fun transform(src: Trade): OpenTrade {
                // Passes twelve arguments positionally, with closePrice sixth, right after
                // openPrice.
                return OpenTrade(
                    src.localId,
                    src.requestID,
                    src.assetName,
                    src.isCall,
                    src.openPrice,
                    src.closePrice,
                    src.takeProfitRate,
                    src.stopLossRate,
                    src.openTime,
                    src.closeTime,
                    src.outCome,
                    src.currentRate
                )
            }
        }

        private class SettingsRecordToModelMapper:
            Transformer<OpenTrade, Trade>() {
            override fun transform(src: OpenTrade): Trade {
                // closePrice is a named argument among positional ones. Kotlin accepts positional
                // arguments after a named one only when it sits in its own parameter position. So
                // Trade takes closePrice tenth, after closeTime, while OpenTrade takes it sixth.
                return Trade(
                    src.id,
                    src.requestId,
                    src.assetName,
                    src.isCall,
                    src.openPrice,
                    src.takeProfitRate,
                    src.stopLossRate,
                    src.openTime,
                    src.closeTime,
                    closePrice = src.closePrice,
                    src.outCome,
                    src.currentRate
                )
            }
        }

        /**
         * Pairs the ChannelDefinition converters.
         */
        private class PositionComposite(
            toEntity: PositionToEntityMapper, toModel: PositionToModelMapper
        ): BiTransformer<ChannelDefinition, DbChannelDefinition>(
            toEntity, toModel
        )

        /**
         * Save direction for one channel definition. Only id and channelsRange are copied.
         */
        private class PositionToEntityMapper:
            Transformer<ChannelDefinition, DbChannelDefinition>() {
            override fun transform(src: ChannelDefinition): DbChannelDefinition {
                // The entity and the model both name the property channelsRange.
                return DbChannelDefinition(
                    id = src.id,
                    channelsRange = src.channelsRange
                )
            }
        }

        private class PositionToModelMapper:
            Transformer<DbChannelDefinition, ChannelDefinition>() {
            override fun transform(src: DbChannelDefinition): ChannelDefinition {
                // Positional order is id, then channelsRange.
                return ChannelDefinition(
                    src.id,
                    src.channelsRange
                )
            }
        }

        /**
         * Pairs the signal-asset map converters. The entity type is imported under the name
         * Summary.
         */
        private class SummaryComposite(
            toEntity: SummaryToEntityMapper, toModel: SummaryToModelMapper
        ): BiTransformer<Map<String, List<SignalAsset>>, Summary>(
            toEntity, toModel
        )

        private class SummaryToEntityMapper:
            Transformer<Map<String, List<SignalAsset>>, Summary>() {
            /**
             * Wraps the whole map as the entity's assets, so an empty map gives a Summary whose
             * assets map is empty.
             */
            override fun transform(src: Map<String, List<SignalAsset>>): Summary {
                return Summary(
                    assets = src
                )
            }
        }

        private class SummaryToModelMapper:
            Transformer<Summary, Map<String, List<SignalAsset>>>() {
            /**
             * Unwraps by returning the assets property itself. No entry is copied, filtered or
             * reordered.
             */
            override fun transform(src: Summary): Map<String, List<SignalAsset>> {
                return src.assets
            }
        }

        /**
         * Pairs the length-rule converters.
         */
        private class FieldLengthComposite(
            toEntity: FieldLengthToEntityMapper, toModel: FieldLengthToModelMapper
        ): BiTransformer<ValidationFieldLength, ValidationFieldLengthData>(
            toEntity, toModel
        )

        private class FieldLengthToEntityMapper:
            Transformer<ValidationFieldLength, ValidationFieldLengthData>() {
            /**
             * min, max and message are copied without any check, so a rule with min greater than
             * max is stored as given.
             */
            override fun transform(src: ValidationFieldLength): ValidationFieldLengthData {
                return ValidationFieldLengthData(
                    min = src.min,
                    max = src.max,
                    message = src.message
                )
            }
        }

        private class FieldLengthToModelMapper:
            Transformer<ValidationFieldLengthData, ValidationFieldLength>() {
            override fun transform(src: ValidationFieldLengthData): ValidationFieldLength {
                // Positional order is min, max, message, matching the named fields used when
                // saving.
                return ValidationFieldLength(
                    src.min,
                    src.max,
                    src.message
                )
            }
        }

        /**
         * Pairs the field-rule converters, which delegate each nested rule to its own child pair.
         */
        private class ValidationFieldComposite(
            toEntity: ValidationFieldToEntityMapper, toModel: ValidationFieldToModelMapper
        ): BiTransformer<ValidationField, ValidationFieldData>(
            toEntity, toModel
        )

        /**
         * Keeps the three rule pairs handed in by createValidationFieldMapper for the save
         * direction.
         */
        private class ValidationFieldToEntityMapper(
            private val requiredMapper: BiTransformer<RequiredRule, ValidationFieldRequiredData>,
            private val lengthMapper: BiTransformer<ValidationFieldLength, ValidationFieldLengthData>,
            private val regexpMapper: BiTransformer<ValidationFieldRegexp, ValidationFieldRegexpData>
        ): Transformer<ValidationField, ValidationFieldData>() {
            override fun transform(src: ValidationField): ValidationFieldData {
                // A rule is converted only when present, and a null rule stays null instead of
                // reaching a child pair. The read after the null check compiles because Kotlin
                // smart-casts the property to non-null inside the branch.
                val required =
                    if (src.required != null) {
                        requiredMapper.mapT1ToT2(src.required)
                    } else null
                val length =
                    if (src.length != null) {
                        lengthMapper.mapT1ToT2(src.length)
                    } else null
                val regex =
                    if (src.regexp != null) {
                        regexpMapper.mapT1ToT2(src.regexp)
                    } else null
                // For example, a source with required set and length and regexp null yields an
                // entity with one converted required rule and two nulls.
                return ValidationFieldData(
                    required = required,
                    length =  length,
                    regexp = regex
                )
            }
        }

        /**
         * Load-side mirror that holds the same three child pairs.
         */
        private class ValidationFieldToModelMapper(
            private val requiredMapper: BiTransformer<RequiredRule, ValidationFieldRequiredData>,
            private val lengthMapper: BiTransformer<ValidationFieldLength, ValidationFieldLengthData>,
            private val regexpMapper: BiTransformer<ValidationFieldRegexp, ValidationFieldRegexpData>
        ): Transformer<ValidationFieldData, ValidationField>() {
            override fun transform(src: ValidationFieldData): ValidationField {
                // Applies the same null-guarded pattern in the load direction, sending each
                // present rule through its pair's mapT2ToT1.
                val required =
                    if (src.required != null) {
                        requiredMapper.mapT2ToT1(src.required)
                    } else null
                val length =
                    if (src.length != null) {
                        lengthMapper.mapT2ToT1(src.length)
                    } else null
                val regex =
                    if (src.regexp != null) {
                        regexpMapper.mapT2ToT1(src.regexp)
                    } else null
                // Positional order is required, length, regexp, matching the named fields used
                // when saving.
                return ValidationField(
                    required,
                    length,
                    regex
                )
            }
        }

        /**
         * Pairs the regexp-rule converters.
         */
        private class FieldRegexpComposite(
            toEntity: FieldRegexpToEntityMapper, toModel: FieldRegexpToModelMapper
        ): BiTransformer<ValidationFieldRegexp, ValidationFieldRegexpData>(
            toEntity, toModel
        )

        private class FieldRegexpToEntityMapper:
            Transformer<ValidationFieldRegexp, ValidationFieldRegexpData>() {
            /**
             * The pattern is copied as plain text. It is not compiled or validated here, so an
             * invalid pattern is stored and loaded unchanged.
             */
            override fun transform(src: ValidationFieldRegexp): ValidationFieldRegexpData {
                return ValidationFieldRegexpData(
                    pattern = src.pattern,
                    message = src.message
                )
            }
        }

        private class FieldRegexpToModelMapper:
            Transformer<ValidationFieldRegexpData, ValidationFieldRegexp>() {
            override fun transform(src: ValidationFieldRegexpData): ValidationFieldRegexp {
                // Positional order is pattern, then message.
                return ValidationFieldRegexp(
                    src.pattern,
                    src.message
                )
            }
        }
        /**
         * Pairs the required-rule converters.
         */
        private class FieldRequiredComposite(
            toEntity: FieldRequiredToEntityMapper, toModel: FieldRequiredToModelMapper
        ): BiTransformer<RequiredRule, ValidationFieldRequiredData>(
            toEntity, toModel
        )

        private class FieldRequiredToEntityMapper:
            Transformer<RequiredRule, ValidationFieldRequiredData>() {
            /**
             * The required rule's only stored value is its message.
             */
            override fun transform(src: RequiredRule): ValidationFieldRequiredData {
                return ValidationFieldRequiredData(
                    message = src.message
                )
            }
        }

        private class FieldRequiredToModelMapper:
            Transformer<ValidationFieldRequiredData, RequiredRule>() {
            override fun transform(src: ValidationFieldRequiredData): RequiredRule {
                return RequiredRule(
                    src.message
                )
            }
        }

        /**
         * Pairs the login rules converters.
         */
        private class LoginValidationComposite(
            toEntity: LoginValidationToEntityMapper, toModel: LoginValidationToModelMapper
        ): BiTransformer<ValidationsLogin, ValidationLoginData>(
            toEntity, toModel
        )

        /**
         * Takes the field pair built by createValidationFieldMapper.
         */
        private class LoginValidationToEntityMapper(
            private val validationFieldMapper: BiTransformer<ValidationField, ValidationFieldData>
            ):
                Transformer<ValidationsLogin, ValidationLoginData>() {
            override fun transform(src: ValidationsLogin): ValidationLoginData {
                // email and password are converted separately by the same field pair, and neither
                // result depends on the other.
                val email = validationFieldMapper.mapT1ToT2(src.email)
                val password = validationFieldMapper.mapT1ToT2(src.password)
                // Passed positionally as password, then email. Both have the same type, so a
                // constructor with the opposite order would accept the swap without a compile
                // error.
                return ValidationLoginData(password, email)
            }
        }

        private class LoginValidationToModelMapper(
            private val validationFieldMapper: BiTransformer<ValidationField, ValidationFieldData>
        ):
            Transformer<ValidationLoginData, ValidationsLogin>() {
            override fun transform(src: ValidationLoginData): ValidationsLogin {
                val email = validationFieldMapper.mapT2ToT1(src.email)
                val password = validationFieldMapper.mapT2ToT1(src.password)
                // Uses the same password-then-email positional order as the save direction, with
                // the same risk of an unnoticed swap.
                return ValidationsLogin(password, email)
            }
        }

        /**
         * Pairs the top-level Validations converters.
         */
        private class CredentialsValidationComposite(
            toEntity: CredentialsValidationToEntityMapper, toModel: CredentialsValidationToModelMapper
        ): BiTransformer<Validations, ValidationsData>(
            toEntity, toModel
        )

        /**
         * The constructor takes registration before login, although
         * createCredentialsValidationMapper lists its parameters the other way round.
         */
        private class CredentialsValidationToEntityMapper(
            private val registrationMapper: BiTransformer<ValidationsRegistration, ValidationRegistrationData>,
            private val loginMapper: BiTransformer<ValidationsLogin, ValidationLoginData>
        ): Transformer<Validations, ValidationsData>() {
            /**
             * Converts the two rule sets independently, registration first. The order has no
             * effect on the result, since neither call reads the other's output.
             */
            override fun transform(src: Validations): ValidationsData {
                val registration = registrationMapper.mapT1ToT2(src.registration)
                val login = loginMapper.mapT1ToT2(src.login)
                return ValidationsData(
                    registration = registration,
                    login = login
                )
            }
        }

        /**
         * Load-side mirror holding the same registration and login pairs.
         */
        private class CredentialsValidationToModelMapper(
            private val registrationMapper: BiTransformer<ValidationsRegistration, ValidationRegistrationData>,
            private val loginMapper: BiTransformer<ValidationsLogin, ValidationLoginData>
        ): Transformer<ValidationsData, Validations>() {
            /**
             * Converts each stored rule set back through its own pair's mapT2ToT1.
             */
            override fun transform(src: ValidationsData): Validations {
                val registration = registrationMapper.mapT2ToT1(src.registration)
                val login = loginMapper.mapT2ToT1(src.login)
                return Validations(
                    registration = registration,
                    login = login
                )
            }
        }

        /**
         * Pairs the registration rules converters.
         */
        private class RegistrationValidationComposite(
            toEntity: RegistrationValidationToEntityMapper, toModel: RegistrationValidationToModelMapper
        ): BiTransformer<ValidationsRegistration, ValidationRegistrationData>(
            toEntity, toModel
        )

        private class RegistrationValidationToEntityMapper(
            private val validationFieldMapper: BiTransformer<ValidationField, ValidationFieldData>
            ):
            Transformer<ValidationsRegistration, ValidationRegistrationData>() {
            /**
             * All six fields go through the one field pair, so each keeps whichever of its
             * required, length and regexp rules it had.
             */
            override fun transform(src: ValidationsRegistration): ValidationRegistrationData {
                val firstName = validationFieldMapper.mapT1ToT2(src.firstName)
                val lastName = validationFieldMapper.mapT1ToT2(src.lastName)
                val email = validationFieldMapper.mapT1ToT2(src.email)
                val password = validationFieldMapper.mapT1ToT2(src.password)
                val prefix = validationFieldMapper.mapT1ToT2(src.phonePrefix)
                val phone = validationFieldMapper.mapT1ToT2(src.phone)
                // Positional order is firstName, lastName, password, email, prefix, phone, so
                // password comes before email even though it is read after it. All six share one
                // type, so only the constructor's declared order keeps them apart.
                return ValidationRegistrationData(
                    firstName,
                    lastName,
                    password,
                    email,
                    prefix,
                    phone
                )
            }
        }

        private class RegistrationValidationToModelMapper(
            private val validationFieldMapper: BiTransformer<ValidationField, ValidationFieldData>
            ):
            Transformer<ValidationRegistrationData, ValidationsRegistration>() {
            /**
             * Mirrors the save direction, reading all six stored fields through mapT2ToT1.
             */
            override fun transform(src: ValidationRegistrationData): ValidationsRegistration {
                val firstName = validationFieldMapper.mapT2ToT1(src.firstName)
                val lastName = validationFieldMapper.mapT2ToT1(src.lastName)
                val email = validationFieldMapper.mapT2ToT1(src.email)
                val password = validationFieldMapper.mapT2ToT1(src.password)
                val prefix = validationFieldMapper.mapT2ToT1(src.phonePrefix)
                val phone = validationFieldMapper.mapT2ToT1(src.phone)
                // Uses the same positional order as the save call, with password before email.
                return ValidationsRegistration(
                    firstName,
                    lastName,
                    password,
                    email,
                    prefix,
                    phone
                )
            }
        }

        /**
         * Pairs the tracking-data converters.
         */
        private class OrderSettingsComposite(
            toEntity: OrderSettingsToEntityMapper, toModel: OrderSettingsToModelMapper
        ): BiTransformer<TrackingData, TrackingOrderData>(toEntity, toModel)

        private class OrderSettingsToEntityMapper:
            Transformer<TrackingData, TrackingOrderData>() {
            /**
             * All four tracking values are copied by name and unchanged.
             */
            override fun transform(src: TrackingData): TrackingOrderData {
                return TrackingOrderData(
                    trackingId = src.trackingId,
                    subCampaignId = src.subCampaignId,
                    clickId = src.clickId,
                    fid = src.fid
                )
            }
        }

        private class OrderSettingsToModelMapper:
            Transformer<TrackingOrderData, TrackingData>() {
            override fun transform(src: TrackingOrderData): TrackingData {
                // Positional order is trackingId, subCampaignId, clickId, fid.
                return TrackingData(
                    src.trackingId,
                    src.subCampaignId,
                    src.clickId,
                    src.fid
                )
            }
        }

        /**
         * Pairs the trade-limit converters.
         */
        private class TradeLimitComposite(
            toEntity: TradeLimitToEntityMapper, toModel: TradeLimitToModelMapper
        ): BiTransformer<TradeLimits, DbTradeLimits>(
            toEntity, toModel
        )

        private class TradeLimitToEntityMapper:
            Transformer<TradeLimits, DbTradeLimits>() {
            /**
             * takeProfit and stopLoss are copied by name with no range check.
             */
            override fun transform(src: TradeLimits): DbTradeLimits {
                return DbTradeLimits(
                    takeProfit = src.takeProfit,
                    stopLoss = src.stopLoss
                )
            }
        }

        private class TradeLimitToModelMapper:
            Transformer<DbTradeLimits, TradeLimits>() {
            override fun transform(src: DbTradeLimits): TradeLimits {
                // Positional order is takeProfit, then stopLoss.
                return TradeLimits(
                    src.takeProfit,
                    src.stopLoss
                )
            }
        }

        /**
         * Pairs the trading-history converters.
         */
        private class AccountBalanceComposite(
            toEntity: AccountBalanceToEntityMapper, toModel: AccountBalanceToModelMapper
        ): BiTransformer<TradingHistory, AccountTradingData>(
            toEntity, toModel
        )

        private class AccountBalanceToEntityMapper:
            Transformer<TradingHistory, AccountTradingData>() {
            /**
             * The model's requestID becomes the entity's requestId, and the other eight fields
             * keep their names.
             */
            override fun transform(src: TradingHistory): AccountTradingData {
                return AccountTradingData(
                    requestId = src.requestID,
                    assetName = src.assetName,
                    isCall = src.isCall,
                    volume = src.volume,
                    outCome = src.outCome,
                    openPrice = src.openPrice,
                    closePrice = src.closePrice,
                    openTime = src.openTime,
                    closeTime = src.closeTime
                )
            }
        }

        private class AccountBalanceToModelMapper:
            Transformer<AccountTradingData, TradingHistory>() {
            override fun transform(src: AccountTradingData): TradingHistory {
                // Nine positional arguments in the same order as the named save call.
                return TradingHistory(
                    src.requestId,
                    src.assetName,
                    src.isCall,
                    src.volume,
                    src.outCome,
                    src.openPrice,
                    src.closePrice,
                    src.openTime,
                    src.closeTime
                )
            }
        }

        /**
         * Pairs the trading-signal converters.
         */
        private class SettingsComposite(
            toEntity: SettingsToEntityMapper, toModel: SettingsToModelMapper
        ): BiTransformer<Signal, TradingSignal>(
            toEntity, toModel
        )

        private class SettingsToEntityMapper:
            Transformer<Signal, TradingSignal>() {
            override fun transform(src: Signal): TradingSignal {
                // Ten values go positionally in the same sequence used by the load direction, so
                // both constructors must keep signalId, brandId, isCall, assetName,
                // marketPriceBid, marketPriceAsk, channelStrength, expirationTime, creationTime
                // and probability in that order.
                return TradingSignal(
                    src.signalId,
                    src.brandId,
                    src.isCall,
                    src.assetName,
                    src.marketPriceBid,
                    src.marketPriceAsk,
                    src.channelStrength,
                    src.expirationTime,
                    src.creationTime,
                    src.probability
                )
            }
        }

        private class SettingsToModelMapper:
            Transformer<TradingSignal, Signal>() {
            override fun transform(src: TradingSignal): Signal {
                // Uses the same ten-slot order as the save direction.
                return Signal(
                    src.signalId,
                    src.brandId,
                    src.isCall,
                    src.assetName,
                    src.marketPriceBid,
                    src.marketPriceAsk,
                    src.channelStrength,
                    src.expirationTime,
                    src.creationTime,
                    src.probability
                )
            }
        }

        /**
         * Pairs the user converters.
         */
        private class HistoryComposite(
            toEntity: HistoryToEntityMapper, toModel: HistoryToModelMapper
        ): BiTransformer<User, UserData>(
            toEntity, toModel
        )

        private class HistoryToEntityMapper:
            Transformer<User, UserData>() {
            override fun transform(src: User): UserData {
                // id and funnelID are stored as userId and funnelId, and email is stored as login.
                // All arguments are passed by name.
                val userId = src.id
                val funnelId = src.funnelID
                return UserData(
                    userId = userId,
                    funnelId = funnelId,
                    login = src.email,
                    firstName = src.firstName,
                    lastName = src.lastName,
                    country = src.country
                )
            }
        }

        private class HistoryToModelMapper:
            Transformer<UserData, User>() {
            override fun transform(src: UserData): User {
                // Reverses the renames: userId goes back to id, funnelId to funnelID and login to
                // email.
                val userId = src.userId
                val funnelId = src.funnelId
                return User(
                    id = userId,
                    funnelID = funnelId,
                    email = src.login,
                    firstName = src.firstName,
                    lastName = src.lastName,
                    country = src.country
                )
            }
        }

    }
}
