package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.AdRules0To12.*;
import static cn.com.xy.sms.sdk.Iservice.AdRules13To33.*;
import static cn.com.xy.sms.sdk.Iservice.AdRules34.*;
import static cn.com.xy.sms.sdk.Iservice.AdRules35To45.*;
import static cn.com.xy.sms.sdk.Iservice.AdRules46To57.*;
import static cn.com.xy.sms.sdk.Iservice.AdRules58To75.*;
import static cn.com.xy.sms.sdk.Iservice.AdRules76To79.*;
import static cn.com.xy.sms.sdk.Iservice.AdRules80To93.*;
import static cn.com.xy.sms.sdk.Iservice.AdRules94To110.*;
import static cn.com.xy.sms.sdk.Iservice.AdRules111To116.*;
import static cn.com.xy.sms.sdk.Iservice.AdRules117To119.*;

/**
 * Holds parseADMessage, which flags the position of the message's match id in its list and tries
 * the ad rules mAd0 to mAd119 in order.
 */
class AdMessageParser {
    /**
     * Tries each ad matcher in a fixed order and returns the first non-null map. If none matches,
     * or any step throws, the same funcMap passed in is returned. If funcMap is null, the first
     * get throws, the exception is caught, and null is returned.
     */
    static Map<String, Object> parseADMessage(Map<String, Object> funcMap, String content, HashMap<String, String> PIKCache) {
        Map<String, Object> adMap;
        try {
            // A value here that is not a String throws ClassCastException, which the catch below
            // absorbs, so the method falls through to returning funcMap. A missing or null id
            // simply matches nothing in the list.
            String mactchs_id = (String) funcMap.get("mactchs_id");
            // Holds one flag per position in the id list, and at most one flag is ever set. The
            // array must have at least as many slots as the list has entries. Otherwise a match
            // near the end indexes past the array, and the exception skips every matcher.
            boolean[] rule = new boolean[1399];
            String[] arr = null;
            // Position in this array is what links an id to its flag in rule. Inserting, removing
            // or reordering entries shifts every later index, and each matcher reads rule by
            // position. Keep entries in place and append new ones at the end.
            arr = new String[] {"02172323", "09051644", "13211433", "13210953", "04111622", "04111642", "04171751", "11141217", "04221120", "04221217",
                    "02141156", "02141555", "10131208", "17181121", "02141656", "02141532", "02141723", "02141728", "04111427", "07071529", "07081027",
                    "02141801", "05051652", "05051341", "04240940", "04231911", "04231930", "14031007", "14041555", "14041608", "05061120", "08181125",
                    "11261411", "04111111", "08071151", "07081560", "17181505", "03110958", "04111126", "04211031", "07081530", "04231118", "04231528",
                    "02261849", "07211416", "07211201", "07211614", "07211428", "07211550", "07211712", "07211442", "07211622", "07211602", "07211336",
                    "07211650", "03181841", "08071457", "03190947", "03181738", "03211027", "03190925", "07091842", "03191102", "03181426", "03181514",
                    "03191204", "03181628", "03191038", "03191055", "03191129", "07091618", "03191626", "03191532", "03191728", "03260941", "07021409",
                    "07021415", "13301002", "14051630", "18091507", "07111357", "17181754", "07101724", "07101750", "07110929", "07111033", "07111138",
                    "17181850", "07171048", "07171036", "07171210", "05061110", "05061058", "03281417", "03281728", "03281654", "03281639", "03281535",
                    "07101619", "16151600", "16151633", "15121436", "15121533", "11111358", "11111405", "07101654", "10291829", "10291841", "12251706",
                    "12260945", "10291853", "15181407", "10292006", "10292008", "13301658", "14031000", "14041134", "08081402", "01221041", "07091132",
                    "07101200", "07091733", "07091450", "03171259", "13240935", "08181835", "08181904", "08181920", "08181934", "08181945", "08182010",
                    "08181949", "10291732", "05211224", "07221151", "08281333", "05051431", "05051449", "05051445", "04241935", "07151030", "07151045",
                    "07151056", "07151100", "05101750", "04081500", "04141058", "04141047", "04081554", "04081533", "07041822", "04081530", "13291444",
                    "09241158", "16221613", "12021049", "16221516", "01121600", "07241825", "16281045", "16161421", "13161422", "09231719", "09231147",
                    "09221958", "09222022", "07241840", "07242008", "07291302", "07230931", "07241811", "07221425", "07281601", "07281350", "07221116",
                    "08161220", "07281502", "09221132", "07241948", "07291645", "07291932", "07281845", "07281526", "07291616", "07301206", "07251751",
                    "07291516", "07251434", "07301513", "07221058", "07301245", "07251721", "07221522", "07251406", "07291750", "07251762", "07251420",
                    "07251815", "07231007", "07301542", "09231219", "07252014", "07291030", "07291858", "08261109", "07221644", "07251845", "07281414",
                    "16221542", "07291046", "07221407", "07251455", "07281430", "07281431", "07251559", "07281545", "07291811", "07301526", "09231141",
                    "07220935", "07290947", "07291608", "07291154", "07251932", "07251613", "08291059", "08291106", "08291112", "07281449", "07241818",
                    "07211746", "07221724", "07221743", "07221840", "07221849", "07301147", "07251950", "07241938", "07211829", "07211840", "07221453",
                    "07221833", "07241814", "07291844", "07291410", "07281510", "07291135", "07291631", "07221621", "07241925", "07221003", "07221554",
                    "07301437", "07251852", "09221120", "09221148", "09231056", "09231127", "09231135", "09231214", "09241155", "07291502", "09221222",
                    "07221050", "07221157", "07291921", "07251508", "07241906", "07241863", "09231023", "09231356", "09231416", "09231503", "09231534",
                    "09231646", "09231657", "09231916", "09231709", "09232052", "15021605", "04231056", "07101446", "07101548", "07101510", "09021016",
                    "02190950", "09011723", "09011741", "09020929", "09021452", "09021509", "09031032", "09031039", "09031055", "09031104", "09031111",
                    "09031116", "09031120", "09031144", "09031147", "09040915", "10141508", "10141644", "10151008", "10151018", "10151020", "10151027",
                    "10151204", "09031019", "10151542", "08081019", "06161106", "06161049", "16131211", "06141142", "01211621", "08071836", "06141803",
                    "06161147", "03281544", "08181215", "08181205", "08181203", "08181154", "08181142", "08181136", "08181218", "08181150", "07220915",
                    "15161029", "15161037", "01081525", "01081502", "01081443", "09051522", "08211830", "08211825", "08212000", "08211920", "05081438",
                    "01121748", "08181016", "08181049", "16281542", "08181046", "05051716", "05051722", "07151711", "07021220", "04251500", "04251513",
                    "04241545", "07141727", "07141743", "07281648", "13291104", "13291131", "15181505", "16271241", "07011155", "07021016", "09040950",
                    "07021020", "07021032", "05121216", "04251405", "08041746", "04251426", "08041755", "08041748", "08041752", "04251435", "04251200",
                    "04251240", "04091414", "04081645", "04081540", "04081718", "04090927", "04091110", "04091130", "04091215", "04091142", "04091356",
                    "10131520", "05071154", "05071459", "02200959", "09191143", "05051508", "06251613", "07071155", "18091536", "07041015", "01232106",
                    "17280951", "01241423", "01241518", "01241550", "02211534", "01241556", "01241041", "01241551", "04081745", "04090930", "04081730",
                    "04141503", "04090931", "04101348", "11251650", "05081051", "05081110", "07211710", "07211725", "07021357", "13301020", "14051508",
                    "14051512", "14051520", "14051540", "14051531", "15181657", "14051600", "14051558", "08071901", "08071833", "08221431", "01211854",
                    "08071616", "08071633", "01211957", "01211704", "01212004", "04221418", "01212001", "01211642", "03101732", "01211732", "04170942",
                    "04171025", "04171403", "04171602", "08071851", "16100934", "03041354", "04221436", "01212007", "07072111", "04171017", "07071344",
                    "11240916", "11141029", "11081648", "11081548", "12181108", "12171421", "12261107", "14031439", "05061057", "07111500", "08071230",
                    "03271648", "07161052", "05051555", "16101159", "12271612", "04011546", "06141305", "06141246", "02130041", "02131048", "01181111",
                    "01181401", "01181623", "01181320", "02202357", "10151137", "02202349", "02210037", "01181151", "06141744", "06141722", "01181112",
                    "01181400", "01181624", "01181254", "04111457", "03271649", "15181610", "03281558", "03181130", "17181614", "04181207", "04111351",
                    "03261138", "03251612", "03181219", "03250216", "03281249", "03201600", "03261451", "03191012", "03181623", "03190247", "03191140",
                    "03201745", "03261401", "03251005", "03261408", "03281419", "07081103", "07081211", "07081228", "07081349", "07081618", "07081543",
                    "07182111", "07182118", "18041712", "07101346", "03171659", "17181537", "03172334", "03172258", "03180931", "03180952", "03181013",
                    "03181210", "03181347", "03181500", "07101349", "07101201", "04080939", "12120921", "12120934", "12151000", "08081400", "07111427",
                    "07111458", "07071056", "14061039", "05221207", "15301731", "05221441", "10211721", "10201131", "09241749", "11251621", "12031035",
                    "16301105", "05061225", "06111632", "10211723", "09252009", "08061035", "01071553", "11201600", "01071603", "14061011", "14061019",
                    "14061036", "13261632", "14061012", "14061037", "14111700", "14061017", "07281557", "12310955", "07311913", "07311923", "07311929",
                    "08061001", "09221131", "07311857", "07311947", "07312000", "07312005", "07312015", "07312020", "07312025", "07312029", "09221135",
                    "09091207", "09091400", "09151141", "09151411", "09221117", "09221134", "09221154", "09221343", "09231001", "09231152", "09231454",
                    "09161724", "09231514", "09230953", "07311000", "07311010", "07311150", "07251754", "08051510", "08051515", "06111612", "07301155",
                    "07301120", "07301629", "07301807", "07301053", "08051451", "07291423", "07311530", "06161727", "08281450", "07291203", "08061557",
                    "07241349", "08051509", "08051511", "07241828", "08061027", "07251722", "08041839", "08041849", "08061140", "07311607", "09221031",
                    "08051548", "08061103", "08211145", "07251335", "07071927", "07251535", "07072033", "07090930", "07091006", "04031722", "04041517",
                    "04081557", "04041706", "04041659", "04041518", "04041519", "04041520", "07311636", "04041712", "04031837", "05211464", "05211416",
                    "05091645", "05041256", "05040936", "05221452", "05061149", "05101512", "05052026", "05101717", "05151023", "06061106", "06061113",
                    "05151152", "05071422", "05131455", "05090932", "10201505", "05120951", "05221709", "07311742", "09221036", "05221648", "06161538",
                    "06111929", "05131406", "05061924", "06041454", "05151037", "05200937", "06111717", "05201124", "05201646", "05220954", "05221011",
                    "05221050", "09221603", "05261152", "06041426", "09220910", "06051150", "09221352", "05280957", "06091829", "06101434", "06111548",
                    "06111906", "06131036", "06131427", "06131467", "09221058", "09281546", "06131620", "06111409", "06161739", "09221533", "06161647",
                    "06111744", "09221455", "06121623", "06111054", "07071527", "07071538", "07251000", "07250954", "07251034", "07251045", "07251214",
                    "07251358", "07241931", "07241935", "07251102", "07241907", "07241843", "07071600", "08051458", "07291514", "08051452", "07251614",
                    "07251638", "07281858", "07301814", "07241727", "07241232", "07241123", "07241162", "07241009", "07251417", "07301529", "09221028",
                    "07300940", "07071146", "06111637", "06161154", "06191724", "08060944", "09221511", "09221522", "06101350", "06101111", "06101101",
                    "06131619", "06130953", "06121431", "05091424", "06111801", "07021741", "06111501", "06051051", "06050943", "07251352", "05281644",
                    "05281542", "05281610", "05281454", "06060944", "05221420", "06051404", "09221325", "05261639", "05261630", "05221345", "05211123",
                    "05201421", "05211133", "05201153", "05221422", "06111623", "05221030", "05221046", "05211229", "05211108", "05201556", "05151125",
                    "05150947", "05151028", "08051457", "06042047", "05131621", "05061749", "04081618", "06041940", "06131551", "04081604", "05131646",
                    "05201642", "05281051", "06042030", "06111922", "06241938", "06161734", "05091455", "05131547", "06181539", "05051451", "06241521",
                    "05091443", "05071510", "05121100", "05071226", "05071342", "07141617", "05211348", "06231722", "05211414", "08041704", "08051514",
                    "05052027", "05061350", "05101706", "05061352", "05041106", "05221427", "04142021", "04081058", "04081137", "04081458", "06161729",
                    "07141638", "04041516", "04041035", "06161551", "07140957", "07101338", "07090936", "09241444", "05271858", "04031846", "04081043",
                    "06161616", "04151407", "04151553", "04151628", "04151636", "04151740", "10201507", "04151622", "04151626", "04151631", "08051503",
                    "05071020", "05071313", "08061031", "05071400", "05071447", "05221549", "05221525", "05221706", "05221551", "05221600", "05211368",
                    "05281120", "05221531", "05221545", "05221538", "05291143", "10201511", "10201510", "05091416", "06161556", "06161423", "06241159",
                    "05071120", "05131417", "05201500", "07301905", "05211223", "05221542", "07311027", "05211750", "09221549", "07251748", "07251731",
                    "05210953", "05221619", "05281002", "05281615", "05281055", "05281404", "06041515", "06041728", "06101134", "07251106", "09221726",
                    "12251108", "06042037", "06051525", "06101100", "06101119", "06111529", "06161606", "06111042", "06111600", "09221433", "06111652",
                    "09221444", "06111156", "07301524", "07301132", "07301145", "07301226", "07301540", "07301608", "09221411", "07071351", "05221908",
                    "05201560", "05300935", "05281713", "05281744", "06051447", "06111706", "07291107", "07291111", "07311107", "05221506", "06042054",
                    "06051111", "08071532", "08051512", "07301451", "07301522", "09221022", "07241147", "07241341", "08051502", "08051453", "07311630",
                    "09221034", "08051459", "05070920", "06041930", "05101629", "09171458", "09171536", "09171559", "09181100", "09171751", "03271102",
                    "07151640", "07151452", "07151207", "07151540", "07151553", "07171156", "07171333", "04181057", "13291724", "14061430", "13300950",
                    "14061136", "16081447", "13291728", "13300940", "08221340", "02210940", "02201406", "02211012", "06141045", "06141151", "02201354",
                    "01160942", "04111557", "04111512", "08181434", "08181429", "08181351", "08181535", "08181608", "08181626", "12111621", "08071639",
                    "03271747", "03271647", "03271617", "08041735", "08041732", "08041740", "07161120", "07161114", "02191951", "02261420", "02191846",
                    "02190952", "02191952", "02190946", "02190953", "02191947", "02190956", "02191949", "02191948", "02191856", "02191953", "02191955",
                    "02192001", "02190951", "02191950", "03181702", "03181703", "03181844", "09031428", "01211212", "01251255", "10241753", "01161027",
                    "17181026", "02122304", "01212144", "01212202", "01211517", "01251346", "02181716", "02181630", "01251347", "01211533", "06141216",
                    "06141116", "06141512", "06141421", "06141602", "06141555", "06140949", "02121745", "16130935", "16131005", "16281130", "02121521",
                    "02121535", "02101109", "02121019", "06141426", "02122236", "06141232", "01211200", "01211938", "04241046", "04241129", "04241142",
                    "04241151", "04241159", "07161348", "04251011", "04031443", "04031513", "04031714", "04031654", "04151110", "04241459", "07021130",
                    "07021145", "07021206", "07021136", "05101352", "08081500", "06141437", "04191342", "01181532", "01201412", "01181603", "01202027",
                    "02131502", "02131451", "02211204", "02211125", "04111134", "04181709", "02211220", "04191410", "04191533", "04191505", "04191557",
                    "04191703", "07231351", "07231557", "07231124", "01201910", "04191141", "06141522", "06141534", "01181114", "08151343", "01201333",
                    "01201210", "07231355", "02211135", "04111143", "02211413", "05061217", "05061140", "05121224", "05121342", "08071600", "08071605",
                    "10141606", "04241410", "18051645", "18051708", "05101333", "04101335", "10291149", "11261053", "11261229", "12221556", "12221628",
                    "12221710", "12231719", "14030953", "14091343", "06271404", "01161814", "11061557", "06270937", "01161249", "01160920", "01161043",
                    "01161902", "02101344", "02171344", "01160939", "06261346", "06261433", "04221068", "06261407", "06261651", "06271023", "06301421",
                    "06301754", "08081148", "02101204", "01162015", "01161015", "01161712", "01161117", "01230959", "02211152", "11081530", "01041553",
                    "11051334", "04161358", "02121147", "17181033", "06271044", "06271550", "01161625", "06271721", "06271732", "02101222", "02210930",
                    "06301023", "06301100", "06261620", "02101142", "06301714", "01201225", "12241350", "12231647", "12231649", "12241023", "12241145",
                    "12241905", "12251033", "14090954", "14091007", "15181442", "12241156", "12241416", "12241615", "13301703", "14090944", "03250941",
                    "09011533", "05081423", "08191654", "08191639", "08191545", "08191550", "08191503", "08191621", "08191510", "04251451", "18021616",
                    "16031020", "09181653", "09191658", "09221414", "09231151", "09231437", "09231443", "09231455", "09231500", "09231513", "09231520",
                    "11281457", "09121129", "02180941", "07311740", "09111219", "09111553", "09111845", "07271017", "08011108", "08050955", "08050925",
                    "09031029", "07311830", "07311443", "09221530", "09221652", "09051020", "09091114", "07301746", "07301659", "07301459", "07250932",
                    "07301755", "07301546", "07301613", "02241009", "07271130", "08181721", "07251001", "07251742", "07251725", "07251708", "07251635",
                    "07251658", "07251640", "07271045", "03141424", "03141207", "03141456", "03141450", "08011102", "02141339", "02271038", "02180958",
                    "04011205", "02191559", "07281212", "08011001", "07281605", "02191614", "02251142", "02180952", "07271526", "03141358", "03141515",
                    "03141208", "03181354", "03141449", "03141136", "04021936", "16130931", "02180943", "02180954", "02180935", "02180936", "02141358",
                    "04011430", "02180960", "02141359", "02180953", "02270943", "02271012", "03241402", "02141369", "02180942", "06061217", "06061035",
                    "06061152", "02201001", "02261728", "03131537", "03131709", "02201003", "03131146", "07280946", "07291336", "07271527", "08041409",
                    "09121728", "09221550", "03241240", "09231708", "16150944", "02251144", "02251138", "02241111", "02241121", "02251149", "02180957",
                    "02180944", "02180951", "02180938", "02180939", "02180956", "02180949", "02180961", "02241014", "02271104", "02180639", "02271115",
                    "03131016", "03131354", "03131536", "04011146", "05041230", "07090956", "08011419", "07281833", "07271600", "07271601", "07251627",
                    "07271719", "07281655", "07281050", "07281119", "07281352", "07281948", "08010910", "08011517", "08131030", "07281353", "08141506",
                    "08141516", "07242019", "07271528", "07311513", "07281634", "08061443", "08181910", "02241800", "09111830", "09111835", "09121514",
                    "09121603", "09121705", "09121752", "09121841", "08121217", "09151620", "09171723", "02180948", "09231229", "09231608", "09251910",
                    "09251913", "15010935", "02271120", "02191619", "03181450", "02271208", "07242005", "08051603", "07311641", "09171435", "09191529",
                    "09221642", "02251152", "03141739", "18021725", "03141725", "07311823", "07311549", "02241828", "02180945", "02180946", "02180959",
                    "03261504", "06101139", "08041562", "08051859", "09041223", "09221428", "09221514", "14051427", "02180547", "03141708", "03141523",
                    "02241138", "03221416", "03241417", "05051736", "05051925", "05052001", "05052025", "07241740", "07281037", "09111524", "09191029",
                    "09191030", "09191407", "05061008" };

            // The list is a fixed-size view backed by the array. indexOf compares with equals, so
            // matching is exact and case-sensitive, with no trimming.
            List<String> aList = Arrays.asList(arr);
            arr = null;
            String[] cleared = (String[]) arr;
            // Returns the first occurrence, so a duplicated id only ever flags its earliest
            // position. The result is -1 when the id is absent or null.
            int index = aList.indexOf(mactchs_id);
            aList.remove(aList);
            // flag the rule whose position in the id list matches this message
            if (index != -1) {
                // For example, an id found at position 0 sets rule[0]. All other flags stay false,
                // so the matchers see at most one true entry.
                rule[index] = true;
            }
            // The matchers run strictly in numeric order and the first non-null result wins.
            // Moving a call changes which result is returned when more than one matcher would
            // accept the same message. Every matcher gets the same rule array and null for the two
            // middle arguments.
            adMap = mAd0(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd1(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd2(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd3(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd4(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd5(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd6(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd7(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd8(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd9(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd10(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd11(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd12(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd13(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd14(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd15(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd16(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd17(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd18(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd19(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd20(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd21(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd22(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd23(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd24(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd25(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd26(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd27(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd28(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd29(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd30(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd31(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd32(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd33(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd34(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd35(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd36(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd37(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd38(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd39(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd40(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd41(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd42(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd43(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd44(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd45(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd46(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd47(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd48(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd49(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd50(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd51(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd52(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd53(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd54(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd55(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd56(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd57(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd58(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd59(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd60(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd61(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd62(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd63(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd64(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd65(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd66(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd67(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd68(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd69(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd70(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd71(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd72(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd73(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd74(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd75(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd76(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd77(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd78(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd79(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd80(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd81(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd82(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd83(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd84(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd85(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd86(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd87(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd88(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd89(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd90(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd91(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd92(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd93(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd94(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd95(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd96(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd97(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd98(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd99(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd100(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd101(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd102(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd103(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd104(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd105(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd106(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd107(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd108(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd109(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd110(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd111(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd112(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd113(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd114(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd115(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd116(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd117(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd118(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
            adMap = mAd119(funcMap, content, PIKCache, null, null, rule);
            if (adMap != null) {
                return adMap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no matcher returned a map or when an exception was caught. Callers cannot
        // tell these two cases apart from the return value alone.
        return funcMap;
    }
}
