/*
 * Builds, once when the class loads, a sorted table of HTML 4 character reference names with their
 * codepoints. Each comma-separated name=number entry becomes the reference &name; and an int,
 * stored at the same index in names and codepoints, so an index that search returns is valid for
 * both arrays. search finds the reference that starts at a given place in a text, either exactly
 * or as the longest prefix.
 */
package unnamed;

import java.util.Arrays;

/**
 * The named character references of HTML 4 ("&amp;" and the like) for HtmlUnescaper: names sorted,
 * each with its codepoint.
 */
final class EntityTable {

	private static final String ENTITIES =
			"AElig=198,Aacute=193,Acirc=194,Agrave=192,Alpha=913,Aring=197,Atilde=195,Auml=196," +
			"Beta=914,Ccedil=199,Chi=935,Dagger=8225,Delta=916,ETH=208,Eacute=201,Ecirc=202," +
			"Egrave=200,Epsilon=917,Eta=919,Euml=203,Gamma=915,Iacute=205,Icirc=206,Igrave=204," +
			"Iota=921,Iuml=207,Kappa=922,Lambda=923,Mu=924,Ntilde=209,Nu=925,OElig=338,Oacute=211," +
			"Ocirc=212,Ograve=210,Omega=937,Omicron=927,Oslash=216,Otilde=213,Ouml=214,Phi=934,Pi=928," +
			"Prime=8243,Psi=936,Rho=929,Scaron=352,Sigma=931,THORN=222,Tau=932,Theta=920,Uacute=218," +
			"Ucirc=219,Ugrave=217,Upsilon=933,Uuml=220,Xi=926,Yacute=221,Yuml=376,Zeta=918,aacute=225," +
			"acirc=226,acute=180,aelig=230,agrave=224,alefsym=8501,alpha=945,amp=38,and=8743,ang=8736," +
			"aring=229,asymp=8776,atilde=227,auml=228,bdquo=8222,beta=946,brvbar=166,bull=8226," +
			"cap=8745,ccedil=231,cedil=184,cent=162,chi=967,circ=710,clubs=9827,cong=8773,copy=169," +
			"crarr=8629,cup=8746,curren=164,dArr=8659,dagger=8224,darr=8595,deg=176,delta=948," +
			"diams=9830,divide=247,eacute=233,ecirc=234,egrave=232,empty=8709,emsp=8195,ensp=8194," +
			"epsilon=949,equiv=8801,eta=951,eth=240,euml=235,euro=8364,exist=8707,fnof=402," +
			"forall=8704,frac12=189,frac14=188,frac34=190,frasl=8260,gamma=947,ge=8805,gt=62," +
			"hArr=8660,harr=8596,hearts=9829,hellip=8230,iacute=237,icirc=238,iexcl=161,igrave=236," +
			"image=8465,infin=8734,int=8747,iota=953,iquest=191,isin=8712,iuml=239,kappa=954," +
			"lArr=8656,lambda=955,lang=9001,laquo=171,larr=8592,lceil=8968,ldquo=8220,le=8804," +
			"lfloor=8970,lowast=8727,loz=9674,lrm=8206,lsaquo=8249,lsquo=8216,lt=60,macr=175," +
			"mdash=8212,micro=181,middot=183,minus=8722,mu=956,nabla=8711,nbsp=160,ndash=8211,ne=8800," +
			"ni=8715,not=172,notin=8713,nsub=8836,ntilde=241,nu=957,oacute=243,ocirc=244,oelig=339," +
			"ograve=242,oline=8254,omega=969,omicron=959,oplus=8853,or=8744,ordf=170,ordm=186," +
			"oslash=248,otilde=245,otimes=8855,ouml=246,para=182,part=8706,permil=8240,perp=8869," +
			"phi=966,pi=960,piv=982,plusmn=177,pound=163,prime=8242,prod=8719,prop=8733,psi=968," +
			"quot=34,rArr=8658,radic=8730,rang=9002,raquo=187,rarr=8594,rceil=8969,rdquo=8221," +
			"real=8476,reg=174,rfloor=8971,rho=961,rlm=8207,rsaquo=8250,rsquo=8217,sbquo=8218," +
			"scaron=353,sdot=8901,sect=167,shy=173,sigma=963,sigmaf=962,sim=8764,spades=9824,sub=8834," +
			"sube=8838,sum=8721,sup=8835,sup1=185,sup2=178,sup3=179,supe=8839,szlig=223,tau=964," +
			"there4=8756,theta=952,thetasym=977,thinsp=8201,thorn=254,tilde=732,times=215,trade=8482," +
			"uArr=8657,uacute=250,uarr=8593,ucirc=251,ugrave=249,uml=168,upsih=978,upsilon=965," +
			"uuml=252,weierp=8472,xi=958,yacute=253,yen=165,yuml=255,zeta=950,zwj=8205,zwnj=8204";

	static final EntityTable instance = new EntityTable();

	/** "&name;" as chars, sorted. */
	final char[][] names;
	final int[] codepoints;
	/** References made of two codepoints; HTML 4 has none. */
	final int[][] doubleCodepoints = new int[0][];

	private EntityTable() {
		String[] pairs = ENTITIES.split(",");
		String[] sorted = new String[pairs.length];
		for (int i = 0; i < pairs.length; i++) {
			// Turns amp=38 into &amp;=38, so the text before '=' is the full reference with its
			// semicolon.
			sorted[i] = "&" + pairs[i].replace("=", ";=");
		}
		// Sorting the whole strings puts the names in order, since the '=' part starts after the
		// ';' that ends every name, and the binary search in search depends on that order.
		// Uppercase letters sort first, so &Alpha; comes before &alpha;.
		Arrays.sort(sorted);
		names = new char[sorted.length][];
		codepoints = new int[sorted.length];
		for (int i = 0; i < sorted.length; i++) {
			// Splits at the '=': &lt;=60 yields the characters of &lt; and the number 60.
			int eq = sorted[i].indexOf('=');
			names[i] = sorted[i].substring(0, eq).toCharArray();
			codepoints[i] = Integer.parseInt(sorted[i].substring(eq + 1));
		}
	}

	/**
	 * The index of the name equal to text[start, end); else -(index + 10) of the longest name the
	 * text starts with; else Integer.MIN_VALUE.
	 */
	static int search(char[][] names, String text, int start, int end) {
		// The exact lookup is a binary search over the sorted names, comparing each as a String
		// with text[start, end).
		String ref = text.substring(start, end);
		int lo = 0;
		int hi = names.length - 1;
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			int cmp = new String(names[mid]).compareTo(ref);
			if (cmp == 0) {
				return mid;
			} else if (cmp < 0) {
				lo = mid + 1;
			} else {
				hi = mid - 1;
			}
		}
		// On a miss, every name is scanned for the longest one the text starts with. For the text
		// &amp;re, the name &amp; is such a prefix. The scan is linear, so a miss costs one pass
		// over all names.
		int best = -1;
		for (int i = 0; i < names.length; i++) {
			if (ref.startsWith(new String(names[i])) && (best < 0 || names[i].length > names[best].length)) {
				best = i;
			}
		}
		// The offset of 10 keeps prefix results at -10 or below, apart from exact indexes of 0 and
		// up. Callers recover the index as -result - 10, so -15 means index 5.
		return best < 0 ? Integer.MIN_VALUE : -(best + 10);
	}
}
