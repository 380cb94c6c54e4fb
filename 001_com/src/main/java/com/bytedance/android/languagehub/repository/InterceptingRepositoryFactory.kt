package com.bytedance.android.languagehub.repository

import com.bytedance.android.languagehub.RepositoryFactory
import com.bytedance.android.languagehub.TextRepository
import com.bytedance.android.languagehub.client.ILanguageInterceptor
import java.util.Locale

/**
 * Implementation of [RepositoryFactory] which decides to provide a [TextRepository] based on the
 * current [Locale] and whether the [ILanguageInterceptor.intercept] returns true or false for that.
 *
 * @property [interceptor] a [ILanguageInterceptor]
 */
internal class InterceptingRepositoryFactory(
    private val interceptor: ILanguageInterceptor
) : RepositoryFactory {

    /**
     * Each call builds a new repository, but every repository reads the shared LanguageCache. Null
     * means the interceptor declined this locale.
     */
    override fun getPhilologyRepository(locale: Locale): TextRepository? {
        return if (interceptor.intercept(locale)) {
            ResourceTextRepository()
        } else {
            null
        }
    }
}
