/*
 * Sets the shared GlobalConstant feature flags from fixed configuration strings. applyAllDefaults
 * is the entry point: it turns on four general switches, applies the build restriction, then runs
 * one helper per feature. Each helper except applyProductInfo returns early, leaving its flags as
 * they were, when its string is blank or equals a skip value; otherwise it maps the value onto its
 * own flags. The helpers write separate fields, so their call order does not change the result.
 */
package config;

import android.text.TextUtils;

import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.model.ProductInfo;

public class GlobalProjectConfig {

	/**
	 * Turns on the four general switches unconditionally, then hands each feature to its own
	 * helper.
	 */
	public static void applyAllDefaults(){
		GlobalConstant.projectFeatureEnabled=true;
		GlobalConstant.projectOptionEnabled=true;

		GlobalConstant.projectSettingEnabled=true;
		GlobalConstant.projectSwitchEnabled=true;
		// Only a restricted build clears this flag; otherwise it keeps whatever value it already
		// had.
		if(AppConfig.restrictedBuild){
			GlobalConstant.unrestrictedFeatureEnabled=false;
		}

		applyAlexaMode();
		applyDuerosMode();
        applyDirectLinkSetting();
        applyProductInfo();
        applyMusicSource();
        applyAvsSuffixSetting();
        applyDirectSetupMode();
        applySpotifyGroup();
	}

    private static void applyProductInfo() {
        // Sets the flag only when the product is supported and never clears it, so an earlier true
        // value persists.
        if(ProductInfo.isSupported()){
            GlobalConstant.productSupported = true;
        }
    }

    private static void applyAvsSuffixSetting(){

        String avSSuffixConfig =  "avs_suffix_unconfiged";
        String defaultSuffix =  "false";

        // With these values the guard does not return: the config is "avs_suffix_unconfiged", not
        // "false", and "false" is not blank.
        if("false".equals(avSSuffixConfig) || TextUtils.isEmpty(defaultSuffix) || TextUtils.isEmpty(defaultSuffix.trim())) {
            return;
        }

        // Both comparisons use literals, so the second branch always runs and avsSuffixEnabled
        // ends up false.
        if("false".equalsIgnoreCase("true")){
            GlobalConstant.avsSuffixEnabled = true;
        }else if("false".equalsIgnoreCase("false")){
            GlobalConstant.avsSuffixEnabled = false;
        }
    }


	public static void applyDirectLinkSetting(){

		String defaultDirectLinkConfig =  "directlink_unconfiged";
		String defaultDirectLinkConfigTrimed =  "false";

		// This works like the AVS suffix step: the guard passes, and the fixed comparisons below
		// set directLinkEnabled to false.
		if("false".equals(defaultDirectLinkConfig) || TextUtils.isEmpty(defaultDirectLinkConfigTrimed) || TextUtils.isEmpty(defaultDirectLinkConfigTrimed.trim())){
			return;
		}

		if("false".equalsIgnoreCase("true")){
			GlobalConstant.directLinkEnabled = true;
		}else if("false".equalsIgnoreCase("false")){
			GlobalConstant.directLinkEnabled = false;
		}
	}

    public static void applyAlexaMode(){
    	
		String alexaModeConfig =  "alexamode_unconfiged";
		String alexamodeStr = alexaModeConfig.trim();
		
		// The config equals the unconfigured marker, so this returns at once and the three Alexa
		// flags stay unchanged.
		if("alexamode_unconfiged".equals(alexaModeConfig) || TextUtils.isEmpty(alexaModeConfig) || TextUtils.isEmpty(alexamodeStr)){
			return;
		}
    	
		// Case-insensitive table from mode name to the near-field, far-field and app-in-Alexa
		// flags; for example, "farfieldappinalexa" sets far-field and app-in-Alexa true and
		// near-field false.
		if("alexamode_unconfiged".equalsIgnoreCase("nearfield")){
			GlobalConstant.alexaNearField = true;
			GlobalConstant.alexaFarField = false;
			GlobalConstant.alexaAppInAlexa = false;
		}else if("alexamode_unconfiged".equalsIgnoreCase("farfield")){
			GlobalConstant.alexaNearField = false;
			GlobalConstant.alexaFarField = true;
			GlobalConstant.alexaAppInAlexa = false;
		}
		else if("alexamode_unconfiged".equalsIgnoreCase("farfieldappinalexa")){
			GlobalConstant.alexaNearField = false;
			GlobalConstant.alexaFarField = true;
			GlobalConstant.alexaAppInAlexa = true;
		}
		else if("alexamode_unconfiged".equalsIgnoreCase("nearfieldappinalexa")){
			GlobalConstant.alexaNearField = true;
			GlobalConstant.alexaFarField = false;
			GlobalConstant.alexaAppInAlexa = true;
		}
		else if("alexamode_unconfiged".equalsIgnoreCase("appinalexa")){
			GlobalConstant.alexaNearField = false;
			GlobalConstant.alexaFarField = false;
			GlobalConstant.alexaAppInAlexa = true;
		}
		
    }
    
    
    public static void applyMusicSource(){    	
    	String musicSourceStr = "TI,SP,TD,NPT";
    	
		String musicSourceNodeText =  musicSourceStr.trim();
		
		// "TI,SP,TD,NPT" is neither the marker nor blank, so all three source flags below get
		// written.
		if(musicSourceStr.equals("music_source_unconfiged") || TextUtils.isEmpty(musicSourceNodeText)){
			return;
		}
    	
    	// contains is a plain substring test, not a token match; with the current list all three
    	// flags become false, and TI, SP, TD and NPT set nothing here.
    	if(musicSourceStr.contains("ALX")){
    		GlobalConstant.musicSourceAlx = true;
    	}else{
    		GlobalConstant.musicSourceAlx = false;
    	}
    	
    	if(musicSourceStr.contains("DU")){
    		GlobalConstant.musicSourceDu = true;
    	}else{
    		GlobalConstant.musicSourceDu = false;
    	}

		if(musicSourceStr.contains("TVS")){
			GlobalConstant.musicSourceTvs = true;
		}else{
			GlobalConstant.musicSourceTvs = false;
		}
    }

    private static void applyDirectSetupMode(){
        String modeStr = "MODE1";
        if(modeStr.equals("direct_setup_mode_unfconfiged") || TextUtils.isEmpty(modeStr.trim())){
            return;
        }
        // "MODE1" clears directSetupMode2 and "MODE2" sets it; any other value leaves it
        // unchanged.
        if(modeStr.equals("MODE1")){
            GlobalConstant.directSetupMode2 = false;
        }
        else if(modeStr.equals("MODE2")){
            GlobalConstant.directSetupMode2 = true;
        }
    }

    private static void applyDuerosMode(){
    	
		String duerosModeConfig =  "duerosmode_unconfiged";
		String duerosModeStr = duerosModeConfig.trim();
		
		// Returns here because the config equals the marker, so the DuerOS flags are not touched.
		if("duerosmode_unconfiged".equals(duerosModeConfig) || TextUtils.isEmpty(duerosModeStr)){
			return;
		}
    	
		// Unlike the Alexa table, these comparisons are case-sensitive and cover only two modes.
		if("duerosmode_unconfiged".equals("nearfield")){
			GlobalConstant.duerosNearField = true;
			GlobalConstant.duerosFarField = false;
		}else if("duerosmode_unconfiged".equals("farfield")){
			GlobalConstant.duerosNearField = false;
			GlobalConstant.duerosFarField = true;
		}    	
    }

    private static void applySpotifyGroup(){

        String configStr = "false";
        String configStrTrim = "false";

        if(configStr.equals("spotifygroup_unconfiged") || TextUtils.isEmpty(configStrTrim.trim())){
            return;
        }

        // "false" passes the guard and reaches the second branch, so spotifyGroupEnabled becomes
        // false; any value other than "true" or "false" leaves it unchanged.
        if(configStr.equals("true")){
            GlobalConstant.spotifyGroupEnabled = true;
        }
        else if(configStr.equals("false")){
            GlobalConstant.spotifyGroupEnabled = false;
        }
    }

}
