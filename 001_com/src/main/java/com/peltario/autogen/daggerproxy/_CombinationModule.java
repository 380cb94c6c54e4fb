/*
 * Gathers twenty-six per-feature Dagger modules into one module, so a component that installs
 * _CombinationModule gets every binding they declare; the class adds no bindings of its own.
 */
package com.peltario.autogen.daggerproxy;

import dagger.Module;

/**
 * If two of these modules provide the same type, Dagger reports a duplicate binding.
 */
@Module(includes= {
_AntispamapiModule.class, 
_FeedbackapiModule.class, 
_ImapiModule.class, 
_LoginapiModule.class, 
_MobileoauthapiModule.class, 
_MobileapiModule.class, 
_WebsocketapiModule.class, 
_PushapiModule.class, 
_PluginapiModule.class, 
_VerifyapiModule.class, 
_CircleapiModule.class, 
_ShareapiModule.class, 
_CommerceapiModule.class, 
_WalletapiModule.class, 
_BrowserapiModule.class, 
_UserapiModule.class, 
_PlayerapiModule.class, 
_MainapiModule.class, 
_MiniappapiModule.class, 
_SmartphoneapiModule.class, 
_LiveapiModule.class, 
_LaunchapiModule.class, 
_AdtrackerapiModule.class, 
_FlameapiModule.class, 
_FlutterapiModule.class, 
_QrcodeapiModule.class
}) 

public class _CombinationModule { 

}
