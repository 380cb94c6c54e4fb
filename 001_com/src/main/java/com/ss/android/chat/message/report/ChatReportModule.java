/*
 * Dagger module that builds a ChatReportViewModel from the injected ChatMessageSender and puts it
 * into the ViewModel map under its class key. It also pulls in BaseAiModule's bindings.
 */
package com.ss.android.chat.message.report;

import android.arch.lifecycle.ViewModel;

import com.ss.android.chat.message.ChatMessageSender;
import com.ss.android.chat.report.ChatReportViewModel;
import com.ss.android.ugc.core.ai.module.BaseAiModule;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module(includes = BaseAiModule.class)
public class ChatReportModule {
    @ViewModelKey(ChatReportViewModel.class)
    @Provides
    @IntoMap
    public ViewModel provideChatReportViewModel(ChatMessageSender item){
        return new ChatReportViewModel(item);
    }
}
