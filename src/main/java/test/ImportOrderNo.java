/*
 * Builds order numbers as "CG11" plus a two-character serial advanced one step: the second
 * character runs 1 to 9, then A to Z, and after Z the first character moves up and the second
 * resets to '1', so "A9" gives "CG11AA" and "AZ" gives "CG11B1". main prints 700 numbers starting
 * from "A0", feeding each back without its four-character prefix.
 */
package test;

public class ImportOrderNo {
	public static void main(String[] args) throws Exception {
		ImportOrderNo t = new ImportOrderNo();
		String serialNo = "A0";
		String no = "";
		for (int i=0;i<700;i++){
			no = t.getOrderNo(serialNo);
			 System.out.println(no);
			 serialNo = no.substring(4);
		}
	}

	public String getOrderNo(String serialNo) throws Exception{
		String partNo = "CG11";
		// Only the first two characters are read; a serial shorter than two characters throws
		// ArrayIndexOutOfBoundsException.
		char[] serial = serialNo.toCharArray();
		if(serial[1] == 'Z'){
			int temp = serial[0];
			serial[0] = (char)(temp + 1);
			serial[1] = '1';
		}else{
			int temp = serial[1];
			if(temp == '9'){
				serial[1] = 'A';
			}else{
				serial[1] = (char)(temp + 1);
			}
		}
		serialNo = String.valueOf(serial);
		StringBuffer sb = new StringBuffer();
		sb.append(partNo);
		sb.append(serialNo);
		
		return sb.toString();
	}
}
