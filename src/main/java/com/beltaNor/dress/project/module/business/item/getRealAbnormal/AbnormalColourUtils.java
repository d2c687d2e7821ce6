/*
 * Maps an abnormal-status code to a hex colour string for display. getColour fills a per-instance
 * HashMap with fifteen entries on its first call, then looks the code up.
 */
package com.beltaNor.dress.project.module.business.item.getRealAbnormal;

import java.util.HashMap;
import java.util.Map;

public class AbnormalColourUtils {
		Map<String,String> abnormalColour = new HashMap<>();
		//获取颜色
		public String getColour(String status){
			initDate();
			// Keys are strings, so an int status such as 12 must be passed as "12"; a code with no
			// entry, such as "3", or null gives null, so callers need a fallback colour.
			return abnormalColour.get(status);
		}

		//初始化数据
		private void initDate(){
			if (abnormalColour.size()==0){
				abnormalColour.put ("1","#73A0FA");
				abnormalColour.put ("2","#C7D9FD");
				abnormalColour.put ("6","#73DEB3");
				abnormalColour.put ("7","#C7F1E0");
				abnormalColour.put ("8","#7585A2");
				abnormalColour.put ("9","#CBD0DB");
				abnormalColour.put ("10","#83D0EF");
				abnormalColour.put ("11","#C1E7F6");
				abnormalColour.put ("12","#EB7E65");
				abnormalColour.put ("13","#F7CCC2");
				abnormalColour.put ("23","#FBE9B0");
				abnormalColour.put ("24","#F7C739");
				abnormalColour.put ("25","#FFAB67");
				abnormalColour.put ("26","#D9CEED");
				abnormalColour.put ("32","#A285D2");
			}
		}


}
