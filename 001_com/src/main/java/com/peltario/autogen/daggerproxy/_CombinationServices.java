/*
 * Merges twenty-six service interfaces into one type with no members of its own, so an
 * implementation must supply every method the listed interfaces declare.
 */
package com.peltario.autogen.daggerproxy;

public interface _CombinationServices 
	extends 
		AdtrackerapiService, 
		AntispamapiService, 
		BrowserapiService, 
		CircleapiService, 
		CommerceapiService, 
		FeedbackapiService, 
		FlameapiService, 
		FlutterapiService, 
		ImapiService, 
		LaunchapiService, 
		LiveapiService, 
		LoginapiService, 
		MainapiService, 
		MiniappapiService, 
		MobileapiService, 
		MobileoauthapiService, 
		PlayerapiService, 
		PluginapiService, 
		PushapiService, 
		QrcodeapiService, 
		ShareapiService, 
		SmartphoneapiService, 
		UserapiService, 
		VerifyapiService, 
		WalletapiService, 
		WebsocketapiService {
	
}
