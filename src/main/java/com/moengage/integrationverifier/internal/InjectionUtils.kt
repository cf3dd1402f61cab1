/*
 * Builds the verification repository once, wiring a remote repository over an ApiManager and a
 * local repository over the context and SDK config, then returns that same instance on every later
 * call.
 */
package com.moengage.integrationverifier.internal

import android.content.Context
import com.moengage.core.SdkConfig
import com.moengage.integrationverifier.internal.repository.ApiManager
import com.moengage.integrationverifier.internal.repository.LocalRepositoryImpl
import com.moengage.integrationverifier.internal.repository.RemoteRepositoryImpl
import com.moengage.integrationverifier.internal.repository.VerificationRepository

/**
 * Creates the verification repository on first use and caches it.
 */
internal object InjectionUtils {
    private var repository: VerificationRepository? = null

    /**
     * Only the first call's context and config are used; later calls return the cached instance
     * and ignore their context.
     */
    fun getRepository(context: Context): VerificationRepository {
        if (repository == null) {
            val remoteRepository = RemoteRepositoryImpl(ApiManager())
            val config = SdkConfig.getConfig()
            val localRepository = LocalRepositoryImpl(context, config)
            repository = VerificationRepository(remoteRepository, localRepository)
        }
        return repository as VerificationRepository
    }
}
