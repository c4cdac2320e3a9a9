/*
 * Builds TermsConditionsViewModel instances from four providers: an error-code source, a network
 * logout use case, a logout use case and a policy interactor. get() asks each provider for a value
 * at call time and hands them, in that order, to newInstance, which calls the view model
 * constructor. create is a static shortcut for the constructor.
 */
package com.zenvitor.android.auth.ui.terms_conditions;

import com.zenvitor.android.auth.interactor.PolicyInteractor;
import com.zenvitor.android.base_shared_model.error.ErrorCodeSource;
import com.zenvitor.android.factory.LogoutUseCase;
import com.zenvitor.android.factory.LogoutWithNetworkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsViewModelFactory implements Factory<TermsConditionsViewModel> {
	private final Provider<ErrorCodeSource> errorReporterProvider;

	/**
	 * Names differ from types: repoProvider supplies the LogoutWithNetworkUseCase and
	 * resourcesProvider the LogoutUseCase; arguments are matched by position, not name.
	 */
	private final Provider<LogoutWithNetworkUseCase> repoProvider;

	private final Provider<LogoutUseCase> resourcesProvider;

	private final Provider<PolicyInteractor> configProvider;

	public TermsViewModelFactory(Provider<ErrorCodeSource> errorReporterProvider,
								 Provider<LogoutWithNetworkUseCase> repoProvider, Provider<LogoutUseCase> resourcesProvider,
								 Provider<PolicyInteractor> configProvider) {
		this.errorReporterProvider = errorReporterProvider;
		this.repoProvider = repoProvider;
		this.resourcesProvider = resourcesProvider;
		this.configProvider = configProvider;
	}

	public static TermsViewModelFactory create(Provider<ErrorCodeSource> errorReporterProvider,
											   Provider<LogoutWithNetworkUseCase> repoProvider,
											   Provider<LogoutUseCase> resourcesProvider,
											   Provider<PolicyInteractor> configProvider) {
		return new TermsViewModelFactory(errorReporterProvider, repoProvider, resourcesProvider, configProvider);
	}

	public static TermsConditionsViewModel newInstance(ErrorCodeSource errorReporterProvider, LogoutWithNetworkUseCase repoProvider, LogoutUseCase resourcesProvider, PolicyInteractor configProvider) {
		return new TermsConditionsViewModel(errorReporterProvider, repoProvider, resourcesProvider, configProvider);
	}

	@Override
	public TermsConditionsViewModel get() {
		// Providers are queried on every get(), so whether dependencies are shared across view
		// models depends on each Provider's own scoping.
		return newInstance(errorReporterProvider.get(), repoProvider.get(), resourcesProvider.get(),
				configProvider.get());
	}
}
