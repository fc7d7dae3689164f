/*
 * Holds the update configuration, user identity and screen state machine of the application, and
 * reacts to HTTP, list and form commands and payment callbacks. The constructor reads an encrypted
 * XML configuration from record 0 of the settings store, or from a bundled resource on first run.
 * loadConfig spreads its sections over settings, translations, the news feed, billing and a
 * vendor/suite list that points at shared "tqmusid" stores holding user ids. navigate records the
 * previous and target screen and state, then applyPending calls handleScreen for the leave,
 * cleanup and enter phases, either inline or on a thread that first waits for the prior
 * transition. Entering state 21 sends an update request, onResponse reloads the configuration,
 * stores the ids and moves to a result state, and setPending queues one follow-up navigation that
 * applyPending starts after committing.
 */
package com.lannolor.tqp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.BillingManager;
import unnamed.HttpRequest;
import unnamed.PaymentPackage;
import unnamed.PaymentStatusListener;
import unnamed.PricePoint;
import unnamed.RecordStorage;
import unnamed.RequestListener;
import unnamed.Tools;
import unnamed.UserInfoProvider;
import unnamed.XmlAttribute;
import unnamed.XmlEvent;
import unnamed.XmlParser;

/**
 * One instance listens for HTTP responses, list and form commands and billing payment status, and
 * is the Runnable body of asynchronous transitions, so these callbacks all end in navigate.
 * Screens and states are plain ints kept on the application object through its static accessors,
 * and handleScreen handles screen numbers and state numbers in one switch.
 */
final class UpdateController implements RequestListener, Runnable, CommandListener, PaymentStatusListener, UserInfoProvider {
   /**
    * Filled by refreshLanguage by splitting the translation text of the current language; handlers
    * read fixed indices such as 18, 62, 99 and 103, so the split text must reach every index used
    * below.
    */
   String[] uiStrings;
   /**
    * Charset of the reader in loadConfig; if this is set to null, the platform default charset is
    * used instead.
    */
   private String encoding = "UTF-8";
   /**
    * VendorSuites entries parsed from rmslist elements; restoreFromRms and storeUserIds open one
    * shared "tqmusid" record store for each vendor and suite name listed here.
    */
   private Vector vendorSuites;
   /**
    * String settings keyed by element name from the settings section, plus keys this class adds
    * itself such as timestamp, lastlaunch, dailyspin, nick, readdefaults and notupdate.
    * buildSettingsXml writes the whole table back, so anything put here is persisted the next time
    * record 0 is saved.
    */
   private Hashtable settings;
   private String[] recommendTexts;
   private String[] fbTexts;
   private String[] joinTextsAlt;
   /**
    * Parallel arrays from the translation section: langKeys[i] is a sig attribute and
    * langValues[i] its text. recommendTexts uses the same index order, and buildRequestParams
    * sends langKeys comma-joined.
    */
   private String[] langKeys;
   private String[] langValues;
   /**
    * Ids aligned with the rows of the package list (state 30) and of the price point list (state
    * 31); commandAction maps the selected row index back through them.
    */
   private String[] menuIds;
   private String[] listIds;
   /**
    * Identity fields written by buildUserXml and read back by parseUserIds; logId and ppId change
    * only when a login update succeeds in onResponse.
    */
   private String userId;
   private String uuid;
   private String logId;
   private String ppId;
   private String nickname;
   private boolean subscribed;
   /**
    * Target of one queued navigation, set by setPending during a handler and started by
    * applyPending once the current transition has been committed.
    */
   private int pendingScreen;
   private int pendingAction;
   private int pendingArg;
   private PaymentPackage selectedPackage;
   private boolean hasPending;
   /**
    * workerThread is the transition thread currently allowed to run applyPending; pendingThread is
    * the one most recently started by navigate, and run promotes it once the previous worker has
    * finished.
    */
   private Thread workerThread;
   private Thread pendingThread;
   private String fbUrl;
   private String fbName;
   private String fbWeight;
   private String joinWeight;
   /**
    * 1 for a plain update and 2 for a login update, chosen from awaitingInput when state 21 is
    * entered; onResponse and loadConfig branch on it.
    */
   private int updateMode;
   private boolean versionChanged;
   /**
    * Counter persisted in settings record 7; reset to 0 by a path element whose seq contains "M6"
    * and on entering state 27, and advanced only through nextSequence.
    */
   private int sequence;
   /**
    * Set by loadConfig from the path element during a login update; onResponse then picks state 36
    * when true and 37 when false.
    */
   private boolean needsFb;
   /**
    * True after the login form passes validation, so entering state 21 uses updateMode 2; cleared
    * on entering screens 2 or 4 and when the login form is cancelled.
    */
   private boolean awaitingInput;
   /**
    * Values typed into the login form, held until a successful login response copies them into
    * logId, ppId and subscribed.
    */
   private String loginName;
   private String loginPassword;
   private String subscribeFlag;
   /**
    * Timestamp one higher than the stored one, sent when a different login replaces a known one;
    * onResponse writes it to settings only after success, so a failed login leaves the stored
    * timestamp unchanged.
    */
   private String nextTimestamp;
   /**
    * Built-in text per language: element 0 is empty and element i + 1 belongs to languageCodes key
    * i + 1. fbTexts points at this array, and buildSettingsXml writes these texts into the
    * fbcontent section.
    */
   private final String[] promoTexts = new String[]{"", "Visit Tequila Planet Facebook page to get our latest news, updates and offers.", "Besuche Tequila Planet bei Facebook, um Informationen über neue Spiele und Updates zu bekommen.", "Visita Tequila Planet sul portale Facebook per ottenere informazioni sui nuovi giochi e sugli aggiornamenti.", "Visita Tequila Planet en el portal de Facebook para obtener informaciones sobre nuevos juegos y actualizaciones.", "قم بزيارة صفحة Tequila Planet على الفيس بوك للحصول على معلومات عن الالعاب الجديدة والتحديثات.", "Visitez Tequila Planet sur le portail Facebook pour obtenir plus d'informations à propos de nouveaux jeux et de leurs mises à jour.", "Bezoek Teqila Planet op Facebook om meer informaties te krijgen omtrent nieuwe spelen en nieuwe updates.", "Visite Tequila Planet no Facebook para obter mais informações sobre novos jogos e atualizações.", "Câu trả lời của Tequila Planet có trong mạng Facebook, để mà nhận được thông tin về đề tài các trò chơi mới và sự làm mới khác.", "Kunjungi halaman Facebook Tequila Planet untuk mendapatkan kabar terbaru, pembaruan,dan penawaran kami.", "Lawati halaman Tequila Planet Facebook untuk mendapatkan berita, kemas kin i dan tawaran terkini kami.", "เยี่ยมชมหน้า Tequila Planet Facebook เพื่อรับข่าวล่าสุด อีพเดตและข้อเสนอต่างๆของเรา", "Посети Tequila Planet на портале Facebook, чтобы получить информации по новым играм а также актуализации.", "Odwiedź Tequila Planet na portalu Facbook aby uzyskać informacje na temat nowych gier oraz aktualizacji."};
   /**
    * Same layout as promoTexts, used through joinTextsAlt and written into the tqpjoin section.
    */
   private final String[] joinTexts = new String[]{"", "Join Tequila Planet community (register or login) and benefit as our official user.", "Werde Mitglied im Netzwerk Tequila Planet (Registrieren oder Einloggen), um alle Vorteile des Services zu nutzen.", "Unisciti alla comunità Tequila Planet (registrati o effettua il login) per godere dei massimi vantaggi.", "Unete a la comunidad Tequila Planet (regístrate o entra) para aprovechar el servicio al máximo.", "انضم الى مجتمع Tequila Planet (قم بالتسجيل أو تسجيل الدخول) من أجل الاستفادة القصوى من هذه الخدمة.", "Connectez-vous au réseau social de Tequila Planet (inscrivez-vous ou identifiez-vous) pour profiter au maximum de ce service.", "Word  lid van de Tequila-Planet- gemeenschap (log in of schrijf je in) om  maximaal gebruik te kunnen maken van onze diensten.", "Participe na comunidade Tequila Planet (registe-se ou inicie a sessão) para aproveitar o serviço no máximo.", " Bạn hãy nối với mạng xã hội Tequila Planet (hãy đăng ký hay là hãy nhập mạng) để thoải mái vui chơi có lợi nhuận cao nhất từ dịch vụ này", "Bergabunglah dengan komunitas Tequila Planet (dengan cara mendaftar maupun masuk) dan dapatkan manfaat sebagai pengguna resmi kami.", "Sertai komuniti Tequila Planet (daftar atau log masuk) dan terima manfaat sebagai pengguna rasmi kami.", "เข้าร่วมชุมชน Tequila Planet  (ลงทะเบียนหรือล็อกอิน) และรับผลประโยชน์ในฐานะผู้ใช้งานอย่างเป็นทางการของเรา", "Присоединись к обществу Tequila planet (зарегистрируйся или логируйся) чтобы получать максимальные пользы по услуге.", "Przyłącz się do społeczności Tequila Planet (zarejestruj lub zaloguj) aby czerpać z usługi maksymalne korzyści."};

   /**
    * Must run before any other method: it creates the billing manager, news feed and settings
    * store on the application and loads everything later code reads from settings, langKeys and
    * the identity fields.
    */
   UpdateController(TequilaPlanetApplication application) {
      this.application = application;

      try {
         this.sequence = 0;
         // The controller starts on screen 1 in state 20; applyPending hides the renderer whenever
         // a transition ends on this same pair.
         TequilaPlanetApplication.setScreen(this.application, 1);
         TequilaPlanetApplication.setState(this.application, 20);
         this.hasPending = false;
         this.pendingScreen = -1;
         this.pendingAction = -1;
         this.pendingArg = 0;
         this.settings = new Hashtable();
         this.vendorSuites = new Vector();
         TequilaPlanetApplication.setBillingManager(this.application, new BillingManager());
         TequilaPlanetApplication.setNewsFeed(this.application, new NewsFeed(this));
         TequilaPlanetApplication.setSettingsStore(this.application, new RecordStorage("tqp_set"));
         new RecordStorage("tqp_adv");
         this.fbTexts = this.promoTexts;
         this.joinTextsAlt = this.joinTexts;
         // The shared "tqmusid" store of this suite gets an empty record 0 when it is first
         // created, so that record exists before any user id is written.
         RecordStorage userStore = new RecordStorage("tqmusid", false);
         if(userStore.isNew()) {
            userStore.setRecord("", 0);
         }

         // First run: placeholders for records 0 to 7 are created in order so later index-based
         // reads and writes find them. Record 6 holds the online flag as "0" or "1" and record 7
         // the sequence counter, while records 0 to 4 receive settings, news, ranking, user XML
         // and the vendor list, which starts empty.
         if(TequilaPlanetApplication.getSettingsStore(this.application).isNew()) {
            this.settings.put("lastupdate", "");
            this.settings.put("countrycode", "");
            this.settings.put("operatorid", "");
            this.settings.put("timestamp", String.valueOf(System.currentTimeMillis()));
            TequilaPlanetApplication.getSettingsStore(this.application).setRecord("", 0);
            TequilaPlanetApplication.getSettingsStore(this.application).setRecord("", 1);
            TequilaPlanetApplication.getSettingsStore(this.application).setRecord("", 2);
            TequilaPlanetApplication.getSettingsStore(this.application).setRecord("", 3);
            TequilaPlanetApplication.getSettingsStore(this.application).setRecord(this.buildRmsList(), 4);
            TequilaPlanetApplication.getSettingsStore(this.application).setRecord("1.2", 5);
            TequilaPlanetApplication.getSettingsStore(this.application).setRecord("0", 6);
            TequilaPlanetApplication.getSettingsStore(this.application).setRecord("0", 7);
            // The bundled configuration is decrypted with the default key and parsed with store
            // true, so each section found overwrites its placeholder record.
            byte[] config = Tools.readResource("/config.cfg");
            config = Tools.decrypt(config, Tools.defaultKey());
            this.loadConfig(config, true);
            TequilaPlanetApplication.setFirstLaunch(this.application, true);
         } else {
            // Later runs: record 0 holds only the encrypted settings document and is parsed with
            // store false, so nothing is rewritten. Record 4 is unencrypted XML made of bare v
            // entries with no rmslist root, which parseRmsList reads until end of document.
            byte[] config = TequilaPlanetApplication.getSettingsStore(this.application).getRecord(0);
            config = Tools.decrypt(config, Tools.defaultKey());
            this.loadConfig(config, false);
            byte[] rmsList = TequilaPlanetApplication.getSettingsStore(this.application).getRecord(4);
            ByteArrayInputStream stream = new ByteArrayInputStream(rmsList);
            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
            XmlParser parser = new XmlParser(reader);
            this.parseRmsList(parser);
            reader.close();
            // Online use is allowed only if record 6 is exactly "1", which onResponse writes after
            // the first successful update.
            TequilaPlanetApplication.setOnlineAllowed(this.application, TequilaPlanetApplication.getSettingsStore(this.application).getStringRecord(6).equals("1"));
         }

         // Read after loadConfig, so a reset caused by a path element in the bundled configuration
         // has already been stored in record 7 and is picked up here.
         this.sequence = TequilaPlanetApplication.getSettingsStore(this.application).getIntRecord(7);
         // Ids found in another suite's shared store win and are copied into record 3; otherwise
         // record 3 of this suite is parsed and storeUserIds spreads those ids to every shared
         // store, even when record 3 is empty.
         this.restoreFromRms();
         if(this.userId != null && this.userId.length() > 0) {
            TequilaPlanetApplication.getSettingsStore(this.application).setRecord(this.buildUserXml(), 3);
         } else {
            byte[] userData = TequilaPlanetApplication.getSettingsStore(this.application).getRecord(3);

            try {
               if(userData != null && userData.length > 0) {
                  this.parseUserIds(userData);
               }

               this.storeUserIds();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // Created last so the news controller sees a feed already filled from the configuration.
         TequilaPlanetApplication.setNewsController(this.application, new NewsController(this.application, TequilaPlanetApplication.getNewsFeed(this.application)));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Maps the current language index, as a string key, to a code in languageCodes and then to the
    * translation with that sig. If the code has no translation, indexOfLang returns -1, the array
    * access throws, and uiStrings keeps its previous contents.
    */
   final void refreshLanguage() {
      try {
         int index = this.indexOfLang((String)TequilaPlanetApplication.languageCodes.get(String.valueOf(TequilaPlanetApplication.getLanguageIndex(this.application))));
         this.uiStrings = Tools.splitStrings(this.langValues[index]);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   final String getFbUrl() {
      return this.fbUrl;
   }

   /**
    * Both text getters return the built-in arrays set in the constructor, since parseSettings
    * never replaces them.
    */
   final String[] getPromoTexts() {
      return this.fbTexts;
   }

   final String getFbWeight() {
      return this.fbWeight;
   }

   final String getJoinWeight() {
      return this.joinWeight;
   }

   final String[] getJoinTexts() {
      return this.joinTextsAlt;
   }

   // Parser event types: 8 end of document, 16 end tag, 64 start tag, 128 text.
   private void loadConfig(byte[] data, boolean store) throws IOException {
      // Cleared on every call so needsFb reflects only the path element of the document now being
      // parsed. Each recognized start tag hands the shared parser to a section reader that
      // consumes up to its own end tag, after which this loop goes on with the next element. With
      // store true, settings are saved encrypted to record 0, news to 1, ranking to 2 and the
      // vendor list to 4 as soon as each section is read.
      this.needsFb = false;
      ByteArrayInputStream stream = new ByteArrayInputStream(data);
      InputStreamReader reader;
      if(this.encoding == null) {
         reader = new InputStreamReader(stream);
      } else {
         reader = new InputStreamReader(stream, this.encoding);
      }

      XmlParser parser = new XmlParser(reader);
      boolean hasGames = false;

      XmlEvent event;
      // Events without a name and end tags are skipped; unknown elements, such as a root element,
      // are passed over and their children visited in turn.
      while((event = parser.next()).getType() != XmlEvent.END_DOCUMENT) {
         String name;
         if((name = event.getName()) != null && event.getType() != XmlEvent.END_TAG) {
            if(name.equals("settings")) {
               this.parseSettings(parser);
               if(store) {
                  TequilaPlanetApplication.getSettingsStore(this.application).setRecord(Tools.encrypt(this.buildSettingsXml().getBytes("UTF-8"), Tools.defaultKey()), 0);
               }
            } else if(name.equals("news")) {
               TequilaPlanetApplication.getNewsFeed(this.application).parseSection(parser, name);
               if(store) {
                  TequilaPlanetApplication.getSettingsStore(this.application).setRecord(TequilaPlanetApplication.getNewsFeed(this.application).toNewsXml(), 1);
               }
            } else if(name.equals("games")) {
               hasGames = true;
               TequilaPlanetApplication.getNewsFeed(this.application).parseSection(parser, name);
            } else if(name.equals("ranking")) {
               TequilaPlanetApplication.getNewsFeed(this.application).parseRankings(parser);
               if(store) {
                  TequilaPlanetApplication.getSettingsStore(this.application).setRecord(TequilaPlanetApplication.getNewsFeed(this.application).toRankingXml(), 2);
               }
            } else if(name.equals("rmslist")) {
               this.parseRmsList(parser);
               if(store) {
                  TequilaPlanetApplication.getSettingsStore(this.application).setRecord(this.buildRmsList(), 4);
               }
            } else if(name.equals("error")) {
               // The code attribute becomes the error code and parsing stops here, leaving the
               // rest of the document unread; callers check getErrorCode after loadConfig returns.
               // A non-numeric code throws NumberFormatException to the caller.
               TequilaPlanetApplication.setErrorCode(this.application, Integer.parseInt(event.getAttribute("code").getValue()));
               return;
            } else if(name.equals("path")) {
               String path;
               // The seq attribute is upper-cased and searched by substring, so "m6" or "X-M6-Y"
               // also reset the sequence. During a login update "E4" wins: "E4,G6" gives needsFb
               // false, "G6" or "S11" alone gives true, and a value with none of them leaves the
               // false set at the start.
               if((path = event.getAttribute("seq").getValue()) != null && path.length() > 0) {
                  path = path.toUpperCase();
                  if(path.indexOf("M6") >= 0) {
                     this.sequence = 0;
                     TequilaPlanetApplication.getSettingsStore(this.application).setIntRecord(this.sequence, 7);
                  }

                  if(this.updateMode == 2) {
                     if(path.indexOf("E4") >= 0) {
                        this.needsFb = false;
                     } else if(path.indexOf("G6") >= 0 || path.indexOf("S11") >= 0) {
                        this.needsFb = true;
                     }
                  }
               }
            }
         }
      }

      reader.close();
      // Game entries are saved only after the whole document is read and only when a games section
      // was present, so an update without games keeps the stored ads.
      if(store && hasGames) {
         TequilaPlanetApplication.getNewsFeed(this.application).saveAds();
      }

      // The feed's parsed data is dropped after parsing; screens call loadNews or loadAds when
      // they are entered.
      TequilaPlanetApplication.getNewsFeed(this.application).releaseData();
   }

   /**
    * Reads children of settings until its end tag. Elements bd, recommendcontent, translation,
    * fbcontent and tqpjoin get dedicated handling; any other element stores its text under its own
    * name, and one with empty or no text leaves the earlier value in place. Example:
    * "<sid>42</sid>" puts "42" under "sid".
    */
   private void parseSettings(XmlParser parser) {
      Hashtable recommendTable = null;

      XmlEvent event;
      while((event = parser.next()).getType() != XmlEvent.END_DOCUMENT) {
         String name;
         if((name = event.getName()) == null) {
            continue;
         }

         if(name.equals("settings") && event.getType() == XmlEvent.END_TAG) {
            break;
         }

         if(event.getType() != XmlEvent.END_TAG) {
            if(name.equals("bd")) {
               TequilaPlanetApplication.getBilling(this.application).parse(parser);
               continue;
            }

            if(name.equals("recommendcontent")) {
               recommendTable = parseLangTable(parser, name);
               continue;
            }

            if(name.equals("translation")) {
               // A Hashtable keyed by sig, so a repeated sig keeps its last text and a lang
               // element without text maps to "". The arrays below follow Hashtable enumeration
               // order, not document order.
               Hashtable translations = new Hashtable();

               XmlEvent langEvent;
               while((langEvent = parser.next()).getType() != XmlEvent.END_DOCUMENT) {
                  if(langEvent.getName() == null) {
                     continue;
                  }

                  if(langEvent.getType() == XmlEvent.END_TAG && langEvent.getName().equals(name)) {
                     break;
                  }

                  if(langEvent.getName().equals("lang") && langEvent.getType() == XmlEvent.START_TAG) {
                     String sig = langEvent.getAttribute("sig").getValue();
                     String text = "";
                     XmlEvent textEvent;
                     if((textEvent = parser.next()).getType() == XmlEvent.TEXT) {
                        text = textEvent.getText();
                     }

                     translations.put(sig, text);
                  }
               }

               this.langKeys = new String[translations.size()];
               this.langValues = new String[translations.size()];
               Enumeration keys = translations.keys();
               int index = 0;

               while(keys.hasMoreElements()) {
                  this.langKeys[index] = (String)keys.nextElement();
                  this.langValues[index] = (String)translations.get(this.langKeys[index]);
                  ++index;
               }
               continue;
            }

            // The three attributes are cleared first, so one absent from this element becomes null
            // rather than keeping an older value. parseLangTable is called to consume the nested
            // lang elements up to the closing tag; the table it returns is not stored.
            if(name.equals("fbcontent")) {
               this.fbName = null;
               this.fbWeight = null;
               this.fbUrl = null;
               XmlAttribute nameAttribute;
               if((nameAttribute = event.getAttribute("name")) != null) {
                  this.fbName = nameAttribute.getValue();
               }

               XmlAttribute weightAttribute;
               if((weightAttribute = event.getAttribute("weight")) != null) {
                  this.fbWeight = weightAttribute.getValue();
               }

               XmlAttribute urlAttribute;
               if((urlAttribute = event.getAttribute("url")) != null) {
                  this.fbUrl = urlAttribute.getValue();
               }
               parseLangTable(parser, name);
               continue;
            }

            // Unlike fbcontent, an element without a weight attribute keeps the previous
            // joinWeight.
            if(name.equals("tqpjoin")) {
               XmlAttribute weightAttribute;
               if((weightAttribute = event.getAttribute("weight")) != null) {
                  this.joinWeight = weightAttribute.getValue();
               }
               parseLangTable(parser, name);
               continue;
            }

            XmlEvent valueEvent;
            // The value must be the very next event; an element whose first child is another
            // element stores nothing here.
            if((valueEvent = parser.next()).getType() == XmlEvent.TEXT && valueEvent.getText().length() > 0) {
               this.settings.put(name, valueEvent.getText());
            }
         }
      }

      // Recommendation texts are re-indexed to match langKeys, so recommendTexts[i] belongs to
      // langKeys[i]; a language with no recommendcontent entry gets null.
      if(recommendTable != null) {
         this.recommendTexts = new String[this.langKeys.length];

         for(int i = 0; i < this.recommendTexts.length; ++i) {
            this.recommendTexts[i] = (String)recommendTable.get(this.langKeys[i]);
         }
      }

      // usid and uuid are moved out of settings into the identity fields so buildSettingsXml does
      // not write them to record 0. A usid clears uuid unless a uuid arrives in the same section:
      // usid "A" alone gives userId "A" and uuid null, while both together keep both.
      String storedUserId = (String)this.settings.get("usid");
      String storedUuid = (String)this.settings.get("uuid");
      if(storedUserId != null && storedUserId.length() > 0) {
         this.settings.remove("usid");
         this.userId = storedUserId;
         this.uuid = null;
      }

      if(storedUuid != null && storedUuid.length() > 0) {
         this.settings.remove("uuid");
         this.uuid = storedUuid;
      }

      // Ids are pushed to all shared stores only when a usid came in; a uuid alone stays in memory
      // until the next storeUserIds call.
      if(storedUserId != null && storedUserId.length() > 0) {
         this.storeUserIds();
      }
   }

   /**
    * Collects lang elements up to the closing tag named tag into a table from the name attribute
    * to the text. A lang without text maps to "", a repeated name keeps the last text, and
    * reaching end of document also ends the scan.
    */
   public static Hashtable parseLangTable(XmlParser parser, String tag) {
      Hashtable table = new Hashtable();

      XmlEvent event;
      while((event = parser.next()).getType() != XmlEvent.END_DOCUMENT) {
         if(event.getName() == null) {
            continue;
         }

         if(event.getType() == XmlEvent.END_TAG && event.getName().equals(tag)) {
            break;
         }

         if(event.getName().equals("lang") && event.getType() == XmlEvent.START_TAG) {
            String langName = event.getAttribute("name").getValue();
            String text = "";
            XmlEvent textEvent;
            if((textEvent = parser.next()).getType() == XmlEvent.TEXT) {
               text = textEvent.getText();
            }

            table.put(langName, text);
         }
      }

      return table;
   }

   /**
    * Backward linear search over langKeys; -1 means no translation has that key. The keys come
    * from Hashtable keys, so at most one index can match.
    */
   final int indexOfLang(String lang) {
      for(int i = this.langKeys.length - 1; i >= 0; --i) {
         if(this.langKeys[i].equals(lang)) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Current language code as a string; languageCodes.get returns null for an unknown index, and
    * toString on that null throws NullPointerException.
    */
   final String getLangTitle() {
      return TequilaPlanetApplication.languageCodes.get(String.valueOf(TequilaPlanetApplication.getLanguageIndex(this.application))).toString();
   }

   /**
    * Reads v elements, each with a vendor name n and child g elements whose n attributes form its
    * suite list; "<v n='a'><g n='x'/><g n='y'/></v>" gives vendor a with suites x and y. Scanning
    * stops at the rmslist end tag or, for the stored record 4 form, at end of document.
    */
   private void parseRmsList(XmlParser parser) {
      XmlEvent event;
      while((event = parser.next()).getType() != XmlEvent.END_DOCUMENT) {
         if(event.getName() == null) {
            continue;
         }

         if(event.getName().equals("rmslist") && event.getType() == XmlEvent.END_TAG) {
            break;
         }

         if(event.getType() != XmlEvent.END_TAG && event.getName().equals("v")) {
            String vendor = event.getAttribute("n").getValue();
            Vector suiteNames = new Vector();

            XmlEvent suiteEvent;
            while((suiteEvent = parser.next()).getType() != XmlEvent.END_DOCUMENT) {
               if(suiteEvent.getName() == null) {
                  continue;
               }

               if(suiteEvent.getName().equals("v") && suiteEvent.getType() == XmlEvent.END_TAG) {
                  break;
               }

               if(suiteEvent.getType() != XmlEvent.END_TAG && suiteEvent.getName().equals("g")) {
                  suiteNames.addElement(suiteEvent.getAttribute("n").getValue());
               }
            }

            String[] suites = new String[suiteNames.size()];

            for(int i = 0; i < suites.length; ++i) {
               suites[i] = suiteNames.elementAt(i).toString();
            }

            VendorSuites entry = new VendorSuites(vendor, suites);
            int index;
            // An existing entry that Vector.indexOf finds equal to the new one is replaced in
            // place, otherwise the new one is appended.
            if((index = this.vendorSuites.indexOf(entry)) >= 0) {
               this.vendorSuites.setElementAt(entry, index);
            } else {
               this.vendorSuites.addElement(entry);
            }
         }
      }
   }

   /**
    * Serializes the six identity fields; a null or empty field becomes a self-closing element,
    * which parseUserIds reads back as null, so the pair round-trips. subscribed is always written
    * as "true" or "false".
    */
   private String buildUserXml() {
      StringBuffer buffer = new StringBuffer("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
      buffer.append("<shdata><usid");
      if(this.userId != null && this.userId.length() > 0) {
         buffer.append(">").append(this.userId).append("</usid>");
      } else {
         buffer.append("/>");
      }

      buffer.append("<uuid");
      if(this.uuid != null && this.uuid.length() > 0) {
         buffer.append(">").append(this.uuid).append("</uuid>");
      } else {
         buffer.append("/>");
      }

      buffer.append("<tqplog");
      if(this.logId != null && this.logId.length() > 0) {
         buffer.append(">").append(this.logId).append("</tqplog>");
      } else {
         buffer.append("/>");
      }

      buffer.append("<tqpp");
      if(this.ppId != null && this.ppId.length() > 0) {
         buffer.append(">").append(this.ppId).append("</tqpp>");
      } else {
         buffer.append("/>");
      }

      buffer.append("<tqpnick");
      if(this.nickname != null && this.nickname.length() > 0) {
         buffer.append(">").append(this.nickname).append("</tqpnick>");
      } else {
         buffer.append("/>");
      }

      buffer.append("<tqpsubscribe>").append(String.valueOf(this.subscribed)).append("</tqpsubscribe>");
      buffer.append("</shdata>");
      return buffer.toString();
   }

   /**
    * Each known element sets its field from the event right after it, or to null when that event
    * is not non-empty text, so an element absent from data leaves its field untouched. A nickname
    * is also copied into settings under "nick". Errors are printed, and fields set before the
    * failure are kept.
    */
   private void parseUserIds(byte[] data) {
      try {
         ByteArrayInputStream stream = new ByteArrayInputStream(data);
         InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
         XmlParser parser = new XmlParser(reader);

         XmlEvent event;
         while((event = parser.next()).getType() != XmlEvent.END_DOCUMENT) {
            String name;
            if((name = event.getName()) != null && event.getType() != XmlEvent.END_TAG) {
               XmlEvent textEvent;
               if(name.equals("usid")) {
                  if((textEvent = parser.next()).getType() == XmlEvent.TEXT && textEvent.getText().length() > 0) {
                     this.userId = textEvent.getText();
                  } else {
                     this.userId = null;
                  }
               } else if(name.equals("uuid")) {
                  if((textEvent = parser.next()).getType() == XmlEvent.TEXT && textEvent.getText().length() > 0) {
                     this.uuid = textEvent.getText();
                  } else {
                     this.uuid = null;
                  }
               } else if(name.equals("tqplog")) {
                  if((textEvent = parser.next()).getType() == XmlEvent.TEXT && textEvent.getText().length() > 0) {
                     this.logId = textEvent.getText();
                  } else {
                     this.logId = null;
                  }
               } else if(name.equals("tqpp")) {
                  if((textEvent = parser.next()).getType() == XmlEvent.TEXT && textEvent.getText().length() > 0) {
                     this.ppId = textEvent.getText();
                  } else {
                     this.ppId = null;
                  }
               } else if(name.equals("tqpnick")) {
                  if((textEvent = parser.next()).getType() == XmlEvent.TEXT && textEvent.getText().length() > 0) {
                     this.nickname = textEvent.getText();
                     this.settings.put("nick", this.nickname);
                  } else {
                     this.nickname = null;
                  }
               } else if(name.equals("tqpsubscribe")) {
                  if((textEvent = parser.next()).getType() == XmlEvent.TEXT && textEvent.getText().length() > 0) {
                     this.subscribed = textEvent.getText().equals(String.valueOf(true));
                  } else {
                     this.subscribed = false;
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Visits shared "tqmusid" stores in vendorSuites order and stops at the first whose record 0 is
    * non-empty, decoding it with Tools.decode before parsing; stores that do not open are skipped.
    * If none has data, the identity fields stay as they were.
    */
   private void restoreFromRms() {
      Enumeration entries = this.vendorSuites.elements();

      while(entries.hasMoreElements()) {
         VendorSuites entry = (VendorSuites)entries.nextElement();

         for(int i = 0; i < entry.suites.length; ++i) {
            RecordStorage store = new RecordStorage("tqmusid", entry.vendor, entry.suites[i]);
            byte[] data = null;
            if(store.isOpen()) {
               data = store.getRecord(0);
            }

            if(data != null && data.length > 0) {
               this.parseUserIds(Tools.decode(data));
               return;
            }
         }
      }

   }

   /**
    * Writes the same Tools.encodeText form of the user XML to record 0 of every shared store that
    * opens, then the plain XML to record 3 of the settings store. An exception stops the remaining
    * shared stores, but record 3 is still written.
    */
   private void storeUserIds() {
      String encoded = Tools.encodeText(this.buildUserXml());

      try {
         Enumeration entries = this.vendorSuites.elements();

         while(entries.hasMoreElements()) {
            VendorSuites entry = (VendorSuites)entries.nextElement();

            for(int i = 0; i < entry.suites.length; ++i) {
               RecordStorage store = new RecordStorage("tqmusid", entry.vendor, entry.suites[i]);
               if(store.isOpen()) {
                  store.setEncoding("UTF-8");
                  store.setRecord(encoded, 0);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      TequilaPlanetApplication.getSettingsStore(this.application).setRecord(this.buildUserXml(), 3);
   }

   /**
    * Rebuilds an update/settings document in the shape loadConfig reads, so record 0 can be parsed
    * again on the next launch. It reads recommendTexts and langKeys without a null check, so a
    * settings section with translation and recommendcontent must have been parsed first.
    */
   private String buildSettingsXml() {
      StringBuffer buffer = new StringBuffer("<?xml version=\"1.0\" encoding=\"utf-8\"?><update><settings>");
      Enumeration keys = this.settings.keys();

      while(keys.hasMoreElements()) {
         String key = (String)keys.nextElement();
         String value = (String)this.settings.get(key);
         buffer.append("<").append(key).append(">").append(value).append("</").append(key).append(">");
      }

      buffer.append("<bd>");
      buffer.append(TequilaPlanetApplication.getBilling(this.application).toXml());
      buffer.append("</bd>");
      buffer.append("<recommendcontent>");

      for(int i = 0; i < this.recommendTexts.length; ++i) {
         buffer.append("<lang name=\"").append(this.langKeys[i]).append("\">").append(this.recommendTexts[i]).append("</lang>");
      }

      buffer.append("</recommendcontent>");
      int i;
      // The loops write one lang element per entry after the leading empty one: a 15-element array
      // yields 14 lang elements keyed by languageCodes "1" to "14".
      if(this.fbTexts != null) {
         buffer.append("<fbcontent name=\"").append(this.fbName).append("\" weight=\"").append(this.fbWeight).append("\" url=\"").append(this.fbUrl).append("\">");

         // Text arrays start with an empty entry, so language i + 1 of languageCodes uses element i + 1.
         for(i = 0; i < this.fbTexts.length - 1; ++i) {
            buffer.append("<lang name=\"").append(TequilaPlanetApplication.languageCodes.get(String.valueOf(i + 1))).append("\">").append(this.fbTexts[i + 1]).append("</lang>");
         }

         buffer.append("</fbcontent>");
      }

      if(this.joinTextsAlt != null) {
         buffer.append("<tqpjoin weight=\"").append(this.joinWeight).append("\">");

         for(i = 0; i < this.joinTextsAlt.length - 1; ++i) {
            buffer.append("<lang name=\"").append(TequilaPlanetApplication.languageCodes.get(String.valueOf(i + 1))).append("\">").append(this.joinTextsAlt[i + 1]).append("</lang>");
         }

         buffer.append("</tqpjoin>");
      }

      buffer.append("<translation>");

      // Translation pairs are written in langKeys order; parseSettings rebuilds them through a
      // Hashtable on the next load.
      for(i = 0; i < this.langKeys.length; ++i) {
         buffer.append("<lang sig=\"").append(this.langKeys[i]).append("\">").append(this.langValues[i]).append("</lang>");
      }

      buffer.append("</translation>");
      buffer.append("</settings></update>");
      return buffer.toString();
   }

   /**
    * Concatenates each entry's XML with no enclosing element; an empty list gives "", which is
    * what the first run stores in record 4.
    */
   private String buildRmsList() {
      StringBuffer buffer = new StringBuffer("");
      Enumeration entries = this.vendorSuites.elements();

      while(entries.hasMoreElements()) {
         VendorSuites entry = (VendorSuites)entries.nextElement();
         buffer.append(entry.toXml());
      }

      return buffer.toString();
   }

   /**
    * Status 1 or 2 during state 26 on screen 3 moves synchronously to state 27 or 28. That case
    * has no break, so control also falls into default and every status, on every screen, reaches
    * the registered payment listeners.
    */
   public final void paymentStatusChanged(int status) {
      // The report waits for the transition that started the payment to set its screen and state.
      while(this.workerThread.isAlive()) {
         Thread.yield();
      }

      switch(TequilaPlanetApplication.getScreen(this.application)) {
      case 3:
         switch(TequilaPlanetApplication.getState(this.application)) {
         case 26:
            switch(status) {
            case 1:
               TequilaPlanetApplication.getController(this.application).navigate(3, 27, 0, false);
               break;
            case 2:
               TequilaPlanetApplication.getController(this.application).navigate(3, 28, 0, false);
            }
         }
      default:
         Enumeration listeners = TequilaPlanetApplication.getPaymentListeners(this.application).elements();

         while(listeners.hasMoreElements()) {
            ((PaymentListener)listeners.nextElement()).notifyPaymentStatus(status);
         }

      }
   }

   /**
    * Dispatches on the current screen and state; only screen 2 in states 30, 31 and 34 and screen
    * 5 react, and null arguments are ignored.
    */
   public final void commandAction(Command command, Displayable displayable) {
      if(command != null && displayable != null) {
         List list;
         switch(TequilaPlanetApplication.getScreen(this.application)) {
         case 2:
            switch(TequilaPlanetApplication.getState(this.application)) {
            case 30:
               if(command.equals(List.SELECT_COMMAND) && (list = (List)displayable) != null) {
                  // menuIds turns the selected row into a package id. A package with several price
                  // points opens the price list synchronously; with one price point it is selected
                  // at once, the previous displayable comes back, and the next state follows the
                  // order used in state 29: 22 when shouldShowNotice, else 23 when shouldShowNews,
                  // else 21 when online, else 32.
                  this.selectedPackage = (PaymentPackage)TequilaPlanetApplication.getBilling(this.application).getPackages().get(this.menuIds[list.getSelectedIndex()]);
                  if(this.selectedPackage.getPricePointCount() > 1) {
                     this.navigate(TequilaPlanetApplication.getScreen(this.application), 31, 0, false);
                  } else {
                     Enumeration pricePoints = this.selectedPackage.getPricePoints();
                     TequilaPlanetApplication.getBilling(this.application).select(this.selectedPackage, (PricePoint)pricePoints.nextElement());
                     Display.getDisplay(TequilaPlanetApplication.getMidlet(this.application)).setCurrent(TequilaPlanetApplication.getPreviousDisplayable(this.application));
                     if(TequilaPlanetApplication.shouldShowNotice(this.application)) {
                        this.navigate(TequilaPlanetApplication.getScreen(this.application), 22, 0, true);
                     } else if(TequilaPlanetApplication.shouldShowNews(this.application)) {
                        this.navigate(TequilaPlanetApplication.getScreen(this.application), 23, 0, true);
                     } else if(TequilaPlanetApplication.isOnlineAllowed(this.application)) {
                        this.navigate(TequilaPlanetApplication.getScreen(this.application), 21, 0, true);
                     } else {
                        this.navigate(TequilaPlanetApplication.getScreen(this.application), 32, 0, true);
                     }
                  }
               }

               return;
            case 31:
               if(command.equals(List.SELECT_COMMAND) && (list = (List)displayable) != null) {
                  // listIds turns the selected row into a price point id of the package chosen in
                  // state 30; the displayable restored is the one saved before the package list
                  // appeared, since state 31 does not save its own.
                  TequilaPlanetApplication.getBilling(this.application).select(this.selectedPackage, this.selectedPackage.getPricePoint(this.listIds[list.getSelectedIndex()]));
                  Display.getDisplay(TequilaPlanetApplication.getMidlet(this.application)).setCurrent(TequilaPlanetApplication.getPreviousDisplayable(this.application));
                  if(TequilaPlanetApplication.shouldShowNotice(this.application)) {
                     this.navigate(TequilaPlanetApplication.getScreen(this.application), 22, 0, true);
                  } else if(TequilaPlanetApplication.shouldShowNews(this.application)) {
                     this.navigate(TequilaPlanetApplication.getScreen(this.application), 23, 0, true);
                  } else if(TequilaPlanetApplication.isOnlineAllowed(this.application)) {
                     this.navigate(TequilaPlanetApplication.getScreen(this.application), 21, 0, true);
                  } else {
                     this.navigate(TequilaPlanetApplication.getScreen(this.application), 32, 0, true);
                  }
               } else {
                  // Back returns to the package list, which is rebuilt by entering state 30 again.
                  if(command.getCommandType() == Command.CANCEL) {
                     this.navigate(TequilaPlanetApplication.getScreen(this.application), 30, 0, false);
                     return;
                  }
               }

               return;
            case 34:
               switch(command.getCommandType()) {
               case Command.CANCEL:
                  // awaitingInput is cleared so a following state 21 runs a plain update instead
                  // of a login.
                  this.awaitingInput = false;
                  if(TequilaPlanetApplication.shouldShowNews(this.application)) {
                     TequilaPlanetApplication.getController(this.application).navigate(TequilaPlanetApplication.getScreen(this.application), 23, 0, true);
                  } else if(TequilaPlanetApplication.isOnlineAllowed(this.application)) {
                     TequilaPlanetApplication.getController(this.application).navigate(TequilaPlanetApplication.getScreen(this.application), 21, 0, true);
                  } else {
                     TequilaPlanetApplication.getController(this.application).navigate(TequilaPlanetApplication.getScreen(this.application), 32, 0, true);
                  }

                  return;
               case Command.OK:
                  // Form items are read by position: 0 the login name, 1 the password, 2 a choice
                  // group whose first option's selection becomes "true" or "false". A blank name
                  // leaves the form open with no message.
                  this.loginName = ((TextField)TequilaPlanetApplication.getForm(this.application).get(0)).getString();
                  this.loginPassword = ((TextField)TequilaPlanetApplication.getForm(this.application).get(1)).getString();
                  this.subscribeFlag = String.valueOf(((ChoiceGroup)TequilaPlanetApplication.getForm(this.application).get(2)).isSelected(0));
                  if(this.loginName == null || this.loginName.trim().length() <= 0) {
                     return;
                  }

                  // Invalid credentials show a modal warning with uiStrings[65] over the form and
                  // keep the form open; awaitingInput stays as it was.
                  if(!TequilaPlanetApplication.isValidLogin(this.application, this.loginName) || !TequilaPlanetApplication.isValidPassword(this.application, this.loginPassword)) {
                     Display display = Display.getDisplay(TequilaPlanetApplication.getMidlet(this.application));
                     Alert alert = new Alert(null, this.uiStrings[65], null, AlertType.WARNING);
                     alert.setTimeout(Alert.FOREVER);
                     display.setCurrent(alert, display.getCurrent());
                     return;
                  }

                  // With the flag set, entering state 21 sends a login update; without online
                  // permission state 32 is shown instead.
                  this.awaitingInput = true;
                  if(TequilaPlanetApplication.isOnlineAllowed(this.application)) {
                     TequilaPlanetApplication.getController(this.application).navigate(TequilaPlanetApplication.getScreen(this.application), 21, 0, true);
                  } else {
                     TequilaPlanetApplication.getController(this.application).navigate(TequilaPlanetApplication.getScreen(this.application), 32, 0, true);
                  }
               }

               return;
            default:
               return;
            }
         case 3:
         case 4:
         default:
            break;
         case 5:
            switch(command.getCommandType()) {
            case Command.CANCEL:
               // Back restores the screen shown before the form and returns synchronously to
               // screen 1 state 20.
               Display.getDisplay(TequilaPlanetApplication.getMidlet(this.application)).setCurrent(TequilaPlanetApplication.getPreviousDisplayable(this.application));
               TequilaPlanetApplication.getController(this.application).navigate(1, 20, 0, false);
               break;
            case Command.OK:
               // Item 0 holds the number and item 1 the text to send; a blank number does nothing.
               // The application's controller is passed as listener, and onEvent returns to screen
               // 1 when it is called while screen 5 is current.
               String number = ((TextField)TequilaPlanetApplication.getForm(this.application).get(0)).getString();
               String message = ((StringItem)TequilaPlanetApplication.getForm(this.application).get(1)).getText();
               if(number == null || number.trim().length() <= 0) {
                  break;
               }

               Tools.sendMessage(message, number, TequilaPlanetApplication.getController(this.application));
            }

            return;
         }

      }
   }

   /**
    * These settings getters return null for a missing value and, for sid, handset and nick, for a
    * blank one too.
    */
   public final String getSid() {
      Object value;
      String text;
      return (value = this.settings.get("sid")) != null && (text = value.toString()) != null && text.trim().length() > 0?text:null;
   }

   /**
    * A known user id takes the place of the timestamp; the stored timestamp is only checked for
    * emptiness, not trimmed.
    */
   public final String getTimestamp() {
      if(this.userId != null && this.userId.length() > 0) {
         return this.userId;
      } else {
         Object value;
         String text;
         return (value = this.settings.get("timestamp")) != null && (text = value.toString()) != null && text.length() > 0?text:null;
      }
   }

   public final String getHandset() {
      Object value;
      String text;
      return (value = this.settings.get("handset")) != null && (text = value.toString()) != null && text.trim().length() > 0?text:null;
   }

   public final String getLangTitleAlt() {
      return this.getLangTitle();
   }

   public final String getSequenceText() {
      return String.valueOf(this.sequence);
   }

   public final String getStoredNick() {
      Object value;
      String text;
      return (value = this.settings.get("nick")) != null && (text = value.toString()) != null && text.trim().length() > 0?text:null;
   }

   public final String[] getLangKeys() {
      return this.langKeys;
   }

   /**
    * Only one navigation can be queued; a second call before applyPending reaches it overwrites
    * the first, and the queued one always starts with argument 0.
    */
   private void setPending(int screen, int action, int arg) {
      this.hasPending = true;
      this.pendingScreen = screen;
      this.pendingAction = action;
      this.pendingArg = 0;
   }

   /**
    * While a worker thread is alive, waits for screen 10 to go away, so a new transition does not
    * start from screen 10 while another is being applied. The previous and target values are
    * stored on the application, where applyPending reads them.
    */
   public final void navigate(int screen, int state, int arg, boolean async) {
      if(this.workerThread != null && this.workerThread.isAlive()) {
         while(TequilaPlanetApplication.getScreen(this.application) == 10) {
            Thread.yield();
         }
      }

      TequilaPlanetApplication.setTransitionArg(this.application, arg);
      TequilaPlanetApplication.setPreviousScreen(this.application, TequilaPlanetApplication.getScreen(this.application));
      TequilaPlanetApplication.setPreviousState(this.application, TequilaPlanetApplication.getState(this.application));
      TequilaPlanetApplication.setTargetScreen(this.application, screen);
      TequilaPlanetApplication.setTargetState(this.application, state);
      // Asynchronous transitions show state 40 at once and apply on a new top-priority thread;
      // synchronous ones run applyPending on the caller's thread before navigate returns.
      if(async) {
         // Screen 10 is shown while the transition runs on its own thread.
         if(TequilaPlanetApplication.getTargetScreen(this.application) != TequilaPlanetApplication.getScreen(this.application)) {
            TequilaPlanetApplication.setScreen(this.application, 10);
         }

         TequilaPlanetApplication.setState(this.application, 40);
         this.pendingThread = new Thread(this);
         this.pendingThread.setPriority(Thread.MAX_PRIORITY);
         this.pendingThread.start();
      } else {
         this.applyPending();
      }

   }

   /**
    * Staying on the same screen, when the previous state is not 20, only swaps states; otherwise
    * the old state and screen are left and the new screen and state entered. Example: from screen
    * 1 state 20 to screen 2 state 23 calls handleScreen with (20,1), (1,1), (1,2), (2,0), (23,0).
    */
   private void applyPending() {
      // Phase 1 leaves a screen or state, phase 2 cleans it up, phase 0 enters the new one.
      if(TequilaPlanetApplication.getPreviousState(this.application) != 20 && TequilaPlanetApplication.getPreviousScreen(this.application) == TequilaPlanetApplication.getTargetScreen(this.application)) {
         this.handleScreen(TequilaPlanetApplication.getPreviousState(this.application), 1);
         this.handleScreen(TequilaPlanetApplication.getPreviousState(this.application), 2);
         this.handleScreen(TequilaPlanetApplication.getTargetState(this.application), 0);
      } else {
         this.handleScreen(TequilaPlanetApplication.getPreviousState(this.application), 1);
         this.handleScreen(TequilaPlanetApplication.getPreviousScreen(this.application), 1);
         this.handleScreen(TequilaPlanetApplication.getPreviousScreen(this.application), 2);
         this.handleScreen(TequilaPlanetApplication.getTargetScreen(this.application), 0);
         this.handleScreen(TequilaPlanetApplication.getTargetState(this.application), 0);
      }

      // Handlers run before these lines, so inside them getScreen still returns the screen being
      // left, or 10 during an asynchronous change of screen.
      TequilaPlanetApplication.setScreen(this.application, TequilaPlanetApplication.getTargetScreen(this.application));
      TequilaPlanetApplication.setState(this.application, TequilaPlanetApplication.getTargetState(this.application));
      // States 26 and 21 are not repainted here.
      if(TequilaPlanetApplication.getState(this.application) != 26 && TequilaPlanetApplication.getState(this.application) != 21) {
         TequilaPlanetApplication.getRenderer(this.application).repaint();
      }

      if(TequilaPlanetApplication.getScreen(this.application) == 1 && TequilaPlanetApplication.getState(this.application) == 20) {
         TequilaPlanetApplication.getRenderer(this.application).hide();
      }

      // hasPending is cleared before the queued navigation starts, so a handler in that navigation
      // can queue another one.
      if(this.hasPending) {
         this.hasPending = false;
         this.navigate(this.pendingScreen, this.pendingAction, this.pendingArg, true);
      }

   }

   /**
    * Waits for the previous transition thread to end so transitions apply one at a time in start
    * order, then promotes pendingThread to the worker that navigate and paymentStatusChanged wait
    * on.
    */
   public final void run() {
      if(this.workerThread != null) {
         while(this.workerThread.isAlive()) {
            Thread.yield();
         }
      }

      this.workerThread = this.pendingThread;
      this.applyPending();
   }

   /**
    * One switch serves screen numbers 1 to 5 and state numbers 21 to 39; numbers with no case,
    * such as 20 and 40, do nothing in any phase.
    */
   private void handleScreen(int screen, int phase) {
      switch(screen) {
      case 1:
         switch(phase) {
         case 0:
            TequilaPlanetApplication.getGame(this.application).gainFocus();
            return;
         default:
            return;
         }
      case 2:
         switch(phase) {
         case 0:
            // Entering screen 2 resets the login flag and the renderer, reloads translated
            // strings, and loads news unless an update already happened in this session.
            this.awaitingInput = false;
            TequilaPlanetApplication.getRenderer(this.application).reset();
            this.refreshLanguage();
            if(!TequilaPlanetApplication.isUpdated(this.application)) {
               TequilaPlanetApplication.getNewsFeed(this.application).loadNews();
            }

            TequilaPlanetApplication.getRenderer(this.application).showMessage(this.uiStrings[18], -1);
            TequilaPlanetApplication.getGame(this.application).loseFocus();
            return;
         case 1:
            TequilaPlanetApplication.setNewsActive(this.application, false);
            TequilaPlanetApplication.getNewsFeed(this.application).releaseData();
            TequilaPlanetApplication.getRenderer(this.application).release();
            // The splash flag is cleared on leaving screen 2 only when more than 3000 ms have
            // passed since the splash time.
            if(System.currentTimeMillis() - TequilaPlanetApplication.getSplashTime(this.application) > 3000L && TequilaPlanetApplication.isSplashShown(this.application)) {
               TequilaPlanetApplication.setSplashShown(this.application, false);
            }

            return;
         default:
            return;
         }
      case 3:
         switch(phase) {
         case 0: {
            TequilaPlanetApplication.getRenderer(this.application).reset();
            this.refreshLanguage();
            TequilaPlanetApplication.getRenderer(this.application).showMessage(this.uiStrings[18], -1);
            // uiStrings[100] carries "[price]" and "[currency]" placeholders; a tariff provider's
            // text replaces the selected price when one exists, and the currency label and
            // operator notice are added when not null. Example: "Pay [price] [currency]" with
            // price "2", currency "X" and label "Y" gives "Pay 2 X Y".
            String message = this.uiStrings[100];
            if(TequilaPlanetApplication.getTariffProvider(this.application) == null) {
               message = Tools.replace(message, "[price]", TequilaPlanetApplication.getBilling(this.application).getSelection().getPrice().getValue());
            } else {
               message = Tools.replace(message, "[price]", TequilaPlanetApplication.getTariffProvider(this.application).getTariff());
            }

            String currency = TequilaPlanetApplication.getBilling(this.application).getOperator().getCurrency();
            if(TequilaPlanetApplication.getBilling(this.application).getOperator().getCurrencyLabel() != null) {
               currency = currency + " " + TequilaPlanetApplication.getBilling(this.application).getOperator().getCurrencyLabel();
            }

            message = Tools.replace(message, "[currency]", currency);
            if(TequilaPlanetApplication.getBilling(this.application).getOperator().getNotice() != null) {
               message = message + "\n\n" + TequilaPlanetApplication.getBilling(this.application).getOperator().getNotice();
            }

            TequilaPlanetApplication.getRenderer(this.application).showDialog(message, 3, 1);
            return;
         }
         case 1:
            TequilaPlanetApplication.getRenderer(this.application).hide();
         default:
            return;
         }
      case 4:
         switch(phase) {
         case 0:
            this.awaitingInput = false;
            TequilaPlanetApplication.getRenderer(this.application).reset();
            this.refreshLanguage();
            // Screen 4 loads ads where screen 2 loads news.
            TequilaPlanetApplication.getNewsFeed(this.application).loadAds();
            TequilaPlanetApplication.getRenderer(this.application).showMessage(this.uiStrings[18], -1);
            TequilaPlanetApplication.getGame(this.application).loseFocus();
            return;
         case 1:
            TequilaPlanetApplication.getNewsFeed(this.application).releaseData();
         default:
            return;
         }
      case 5:
         switch(phase) {
         case 0: {
            this.refreshLanguage();
            Display display = Display.getDisplay(TequilaPlanetApplication.getMidlet(this.application));
            Form form = new Form("");
            // A decimal field of up to 20 characters for the number, above the recommendation text
            // of the current language; indexOfLang returning -1 would make this array access
            // throw.
            TextField field = new TextField(this.uiStrings[29], "", 20, TextField.DECIMAL);
            StringItem item = new StringItem("", this.recommendTexts[this.indexOfLang(this.getLangTitle())]);
            form.append(field);
            form.append(item);
            form.addCommand(new Command(this.uiStrings[73], Command.OK, 0));
            // The displayable saved below is what the leave phase and the Back command restore.
            form.addCommand(new Command(this.uiStrings[NewsController.STRING_BACK], Command.CANCEL, 1));
            form.setCommandListener(TequilaPlanetApplication.getController(this.application));
            TequilaPlanetApplication.setForm(this.application, form);
            TequilaPlanetApplication.setPreviousDisplayable(this.application, display.getCurrent());
            display.setCurrent(form);
            TequilaPlanetApplication.getGame(this.application).loseFocus();
            return;
         }
         case 1: {
            Display.getDisplay(TequilaPlanetApplication.getMidlet(this.application)).setCurrent(TequilaPlanetApplication.getPreviousDisplayable(this.application));
            TequilaPlanetApplication.setForm(this.application, null);
            return;
         }
         default:
            return;
         }
      default:
         return;
      case 21:
         switch(phase) {
         case 0:
            TequilaPlanetApplication.getRenderer(this.application).showMessage(this.uiStrings[99], -1);
            // The login flag set by the form decides whether this request is a login update (2) or
            // a plain one (1).
            if(this.awaitingInput) {
               this.updateMode = 2;
            } else {
               this.updateMode = 1;
            }

            this.sendUpdateRequest(this.settings.get("updatelink").toString(), this.buildRequestParams(this.updateMode));
            return;
         case 1: {
            // Runs when state 21 is left. With no lastlaunch the reward is 0 and dailyspin starts
            // now. Otherwise the day gap since the last launch decides: 0 does nothing, 1 rewards
            // the days since dailyspin without resetting it, anything else resets dailyspin and
            // rewards 0. Example: launches on consecutive days with dailyspin three days back call
            // dailyReward(3).
            long now = System.currentTimeMillis();
            if(this.settings.get("lastlaunch") == null) {
               TequilaPlanetApplication.getGame(this.application).dailyReward(0);
               this.settings.put("dailyspin", String.valueOf(now));
            } else {
               long lastLaunch = Long.parseLong(this.settings.get("lastlaunch").toString());
               switch(Tools.daysBetween(lastLaunch, now)) {
               case 0:
                  break;
               case 1:
                  long lastSpin = Long.parseLong(this.settings.get("dailyspin").toString());
                  int days = Tools.daysBetween(lastSpin, now);
                  TequilaPlanetApplication.getGame(this.application).dailyReward(days);
                  break;
               default:
                  this.settings.put("dailyspin", String.valueOf(now));
                  TequilaPlanetApplication.getGame(this.application).dailyReward(0);
               }
            }

            // lastlaunch is updated in every case, then the whole settings table is saved
            // encrypted to record 0.
            this.settings.put("lastlaunch", String.valueOf(now));

            try {
               TequilaPlanetApplication.getSettingsStore(this.application).setRecord(Tools.encrypt(this.buildSettingsXml().getBytes("UTF-8"), Tools.defaultKey()), 0);
               return;
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
         default:
            return;
         }
      case 22:
         switch(phase) {
         case 0:
            TequilaPlanetApplication.getRenderer(this.application).showDialog(this.uiStrings[102] + "\n" + this.uiStrings[92], 3, 7);
         default:
            return;
         }
      case 23:
         switch(phase) {
         case 0:
            // An empty feed is reloaded only for screens 2 and 4; getScreen here still returns the
            // screen from before this transition, or 10 during an asynchronous screen change.
            if(TequilaPlanetApplication.getNewsFeed(this.application).getEntryCount() == 0) {
               switch(TequilaPlanetApplication.getScreen(this.application)) {
               case 2:
                  TequilaPlanetApplication.getNewsFeed(this.application).loadNews();
                  break;
               case 4:
                  TequilaPlanetApplication.getNewsFeed(this.application).loadAds();
               }
            }

            TequilaPlanetApplication.getRenderer(this.application).setItemCount(TequilaPlanetApplication.getNewsFeed(this.application).getEntryCount());
            NewsEntry firstItem;
            if((firstItem = TequilaPlanetApplication.getNewsFeed(this.application).getEntry(0)) != null) {
               TequilaPlanetApplication.getRenderer(this.application).showItem(firstItem, 0);
            } else {
               // With no entry to show, a return to screen 1 state 20 is queued to start after
               // this transition commits.
               this.setPending(1, 20, 0);
            }

            TequilaPlanetApplication.getRenderer(this.application).repaint();
         default:
            return;
         }
      case 25:
         switch(phase) {
         case 0:
            TequilaPlanetApplication.getRenderer(this.application).repaint();
         default:
            return;
         }
      case 26:
         switch(phase) {
         case 0:
            // This controller becomes the billing listener before payment starts, so
            // paymentStatusChanged receives the result.
            TequilaPlanetApplication.getRenderer(this.application).showMessage(this.uiStrings[94], -1);
            TequilaPlanetApplication.getBilling(this.application).setListener(this);
            TequilaPlanetApplication.getBilling(this.application).startPayment(TequilaPlanetApplication.getPaymentContext(this.application));
         default:
            return;
         }
      case 27:
         switch(phase) {
         case 0: {
            // A completed payment resets the sequence counter and stores it in record 7 at once.
            this.sequence = 0;
            TequilaPlanetApplication.getSettingsStore(this.application).setIntRecord(this.sequence, 7);
            String message = this.uiStrings[96];
            if(TequilaPlanetApplication.getTariffProvider(this.application) == null) {
               message = Tools.replace(message, "[price]", TequilaPlanetApplication.getBilling(this.application).getSelection().getPrice().getValue());
            } else {
               message = Tools.replace(message, "[price]", TequilaPlanetApplication.getTariffProvider(this.application).getTariff());
            }

            String currency = TequilaPlanetApplication.getBilling(this.application).getOperator().getCurrency();
            if(TequilaPlanetApplication.getBilling(this.application).getOperator().getCurrencyLabel() != null) {
               currency = currency + " " + TequilaPlanetApplication.getBilling(this.application).getOperator().getCurrencyLabel();
            }

            message = Tools.replace(message, "[currency]", currency);
            TequilaPlanetApplication.getRenderer(this.application).showDialog(message, 3, -1);
            return;
         }
         default:
            return;
         }
      case 28:
         switch(phase) {
         case 0:
            TequilaPlanetApplication.getRenderer(this.application).showDialog(this.uiStrings[95], 3, -1);
         default:
            return;
         }
      case 29:
         switch(phase) {
         case 0:
            // Billing data is loaded and a selection attempted; with a selection the next state on
            // screen 2 is queued by the same order as in commandAction, otherwise the package
            // list, state 30, is queued on the target screen.
            TequilaPlanetApplication.getBilling(this.application).load();
            TequilaPlanetApplication.getBilling(this.application).autoSelect();
            if(TequilaPlanetApplication.getBilling(this.application).hasSelection()) {
               if(TequilaPlanetApplication.shouldShowNotice(this.application)) {
                  this.setPending(2, 22, 0);
               } else if(TequilaPlanetApplication.shouldShowNews(this.application)) {
                  this.setPending(2, 23, 0);
               } else if(TequilaPlanetApplication.isOnlineAllowed(this.application)) {
                  this.setPending(2, 21, 0);
               } else {
                  this.setPending(2, 32, 0);
               }
            } else {
               this.setPending(TequilaPlanetApplication.getTargetScreen(this.application), 30, 0);
            }
         default:
            return;
         }
      case 30:
         switch(phase) {
         case 0: {
            Display display = Display.getDisplay(TequilaPlanetApplication.getMidlet(this.application));
            Enumeration packageEnum = TequilaPlanetApplication.getBilling(this.application).getPackages().elements();
            // Packages are copied out of the table, sorted with ReverseStringComparator, and
            // menuIds kept in the sorted row order so a selected index maps to the right package.
            PaymentPackage[] packages = new PaymentPackage[TequilaPlanetApplication.getBilling(this.application).getPackages().size()];

            int count;
            for(count = 0; packageEnum.hasMoreElements(); ++count) {
               packages[count] = (PaymentPackage)packageEnum.nextElement();
            }

            Tools.sort(packages, new ReverseStringComparator(this.application));
            this.menuIds = new String[packages.length];
            String[] labels = new String[packages.length];

            for(int i = 0; i < packages.length; ++i) {
               labels[i] = packages[i].toString();
               this.menuIds[i] = packages[i].getId();
            }

            List list = new List(this.uiStrings[61], List.IMPLICIT, labels, null);
            list.setCommandListener(TequilaPlanetApplication.getController(this.application));
            // Saved so that choosing a package or price point can restore the screen shown before
            // the lists.
            TequilaPlanetApplication.setPreviousDisplayable(this.application, display.getCurrent());
            display.setCurrent(list);
            TequilaPlanetApplication.getGame(this.application).loseFocus();
            return;
         }
         default:
            return;
         }
      case 31:
         switch(phase) {
         case 0: {
            Display display = Display.getDisplay(TequilaPlanetApplication.getMidlet(this.application));
            PricePoint[] pricePoints = new PricePoint[this.selectedPackage.getPricePointCount()];
            Enumeration pointEnum = this.selectedPackage.getPricePoints();

            int count;
            for(count = 0; pointEnum.hasMoreElements(); ++count) {
               pricePoints[count] = (PricePoint)pointEnum.nextElement();
            }

            // Same sorting and id mapping as state 30, over the price points of selectedPackage,
            // which state 30 sets before this state is entered.
            Tools.sort(pricePoints, new ReverseStringComparator(this.application));
            this.listIds = new String[pricePoints.length];
            String[] labels = new String[pricePoints.length];

            for(int i = 0; i < pricePoints.length; ++i) {
               labels[i] = pricePoints[i].toString();
               this.listIds[i] = pricePoints[i].getId();
            }

            // Unlike the package list, this list gets a Back command, which commandAction handles
            // by returning to state 30.
            List list = new List(this.uiStrings[52], List.IMPLICIT, labels, null);
            list.addCommand(new Command(this.uiStrings[NewsController.STRING_BACK], Command.CANCEL, 1));
            list.setCommandListener(TequilaPlanetApplication.getController(this.application));
            display.setCurrent(list);
            TequilaPlanetApplication.getGame(this.application).loseFocus();
            return;
         }
         default:
            return;
         }
      case 32:
         switch(phase) {
         case 0:
            TequilaPlanetApplication.getRenderer(this.application).showDialog(this.uiStrings[98], -1, 7);
         default:
            return;
         }
      case 33:
         switch(phase) {
         case 0: {
            // The message is uiStrings[62] followed by the error code in parentheses, for example
            // " (14)" after a null response; code 101 uses uiStrings[103] alone.
            String message = this.uiStrings[62] + " (" + TequilaPlanetApplication.getErrorCode(this.application) + ")";
            if(TequilaPlanetApplication.getErrorCode(this.application) == 101) {
               message = this.uiStrings[103];
            }

            TequilaPlanetApplication.getRenderer(this.application).showDialog(message, 3, -1);
            return;
         }
         default:
            return;
         }
      case 34:
         switch(phase) {
         case 0:
            // Login fields are cleared on entering state 34; leaving it restores the previous
            // displayable.
            this.loginName = null;
            this.loginPassword = null;
            this.subscribeFlag = null;
            return;
         case 1: {
            Display.getDisplay(TequilaPlanetApplication.getMidlet(this.application)).setCurrent(TequilaPlanetApplication.getPreviousDisplayable(this.application));
            return;
         }
         default:
            return;
         }
      case 35:
         switch(phase) {
         case 0: {
            // Entering state 35 brings back the previous displayable under a dialog; leaving it
            // saves the current displayable and shows the stored form again.
            Display.getDisplay(TequilaPlanetApplication.getMidlet(this.application)).setCurrent(TequilaPlanetApplication.getPreviousDisplayable(this.application));
            TequilaPlanetApplication.getRenderer(this.application).showDialog(this.uiStrings[103], 3, -1);
            return;
         }
         case 1: {
            Display display = Display.getDisplay(TequilaPlanetApplication.getMidlet(this.application));
            TequilaPlanetApplication.setPreviousDisplayable(this.application, display.getCurrent());
            display.setCurrent(TequilaPlanetApplication.getForm(this.application));
            return;
         }
         default:
            return;
         }
      case 36:
         switch(phase) {
         case 0:
            TequilaPlanetApplication.getRenderer(this.application).showDialog(this.uiStrings[91], 3, -1);
         default:
            return;
         }
      case 37:
         switch(phase) {
         case 0: {
            String message = this.uiStrings[81];
            int nickIndex;
            // " [nick]" with its leading space is replaced: "Hi [nick]!" gives "Hi Ann." with
            // nickname "Ann" and "Hi." without one; anything after the placeholder is dropped.
            if((nickIndex = message.indexOf(" [nick]")) >= 0) {
               if(this.nickname != null && this.nickname.length() > 0) {
                  message = message.substring(0, nickIndex + 1) + this.nickname + ".";
               } else {
                  message = message.substring(0, nickIndex) + ".";
               }
            }

            TequilaPlanetApplication.getRenderer(this.application).showDialog(message, 3, -1);
            return;
         }
         default:
            return;
         }
      case 38:
         if(phase == 0) {
            TequilaPlanetApplication.getRenderer(this.application).showDialog(this.uiStrings[45], 3, 1);
         }
         return;
      case 39:
         // This case ignores the phase, so each handleScreen call with 39 repeats these steps.
         // readdefaults and notupdate are set and settings saved, then a URL of the form
         // updatelink?si=...&cf=...&usid=...&req=update, without usid when no user id is known, is
         // opened through the platform and the game asked to quit.
         this.settings.put("readdefaults", "yes");
         this.settings.put("notupdate", "0");

         try {
            TequilaPlanetApplication.getSettingsStore(this.application).setRecord(Tools.encrypt(TequilaPlanetApplication.getController(this.application).buildSettingsXml().getBytes("UTF-8"), Tools.defaultKey()), 0);
         } catch (Exception e) {
            e.printStackTrace();
         }

         String url = this.settings.get("updatelink").toString();
         if(this.userId != null && this.userId.length() > 0) {
            url = url + "?si=" + (String)this.settings.get("sid") + "&cf=" + (String)this.settings.get("handset") + "&usid=" + this.userId + "&req=update";
         } else {
            url = url + "?si=" + (String)this.settings.get("sid") + "&cf=" + (String)this.settings.get("handset") + "&req=update";
         }

         this.openUrl(url);
         TequilaPlanetApplication.getGame(this.application).gainFocus();
         TequilaPlanetApplication.getGame(this.application).requestQuit();
      }
   }

   /**
    * Moves si, req and ver out of params, changing the caller's table, into the plain form fields;
    * the rest becomes a JSON object encrypted with a key made from the secretkey setting and sent
    * encoded as enc. Example: leftover cf "H" and ts "5" give {"cf":"H","ts":"5"}, in Hashtable
    * order. If encryption throws, enc is left out and the request is still sent.
    */
   private void sendUpdateRequest(String url, Hashtable params) {
      HttpRequest request = new HttpRequest(url, 1);
      request.setListener(this);
      String sid = params.get("si").toString();
      String requestType = params.get("req").toString();
      String version = params.get("ver").toString();
      params.remove("si");
      params.remove("req");
      params.remove("ver");
      Hashtable plainParams = new Hashtable();
      plainParams.put("si", sid);
      plainParams.put("req", requestType);
      plainParams.put("ver", version);
      Hashtable encryptedParams = new Hashtable();
      Enumeration keys = params.keys();
      // The remaining parameters are sent as encrypted JSON.
      StringBuffer json = new StringBuffer("{");

      while(keys.hasMoreElements()) {
         String key = keys.nextElement().toString();
         json.append("\"").append(key).append("\":\"").append(params.get(key).toString()).append("\"");
         if(keys.hasMoreElements()) {
            json.append(",");
         }
      }

      json.append("}");
      byte[] encrypted = null;

      try {
         encrypted = Tools.encrypt(json.toString().getBytes("UTF-8"), Tools.makeKey(this.settings.get("secretkey").toString()));
      } catch (Exception e) {
         e.printStackTrace();
      }

      if(encrypted != null && encrypted.length > 0) {
         encryptedParams.put("enc", Tools.encode(encrypted));
      }

      // The request is form-encoded; its result arrives later through onResponse.
      request.setHeader("Content-Type", "application/x-www-form-urlencoded");
      request.send(plainParams, encryptedParams);
   }

   /**
    * Builds the parameters for state 21; identity goes as uuid, else usid, else ts plus gv. In
    * login mode the typed credentials go as ud, and a login differing from the stored logId while
    * a user id exists sends timestamp plus one: timestamp "1000" gives ts "1001", kept in
    * nextTimestamp until success. In plain mode stored credentials go as ud when both exist. Any
    * exception returns null.
    */
   private Hashtable buildRequestParams(int mode) {
      try {
         Hashtable params = new Hashtable();
         String sid = (String)this.settings.get("sid");
         String timestamp = (String)this.settings.get("timestamp");
         String handset = (String)this.settings.get("handset");
         String version = (String)this.settings.get("version");
         params.put("si", sid);
         params.put("cf", handset);
         this.nextTimestamp = null;
         if(mode == 2) {
            params.put("ud", Tools.encodeText(this.loginName + ":" + this.loginPassword));
            params.put("tqpsubscribe", this.subscribeFlag);
            if(this.logId != null && this.userId != null && !this.loginName.equals(this.logId)) {
               this.nextTimestamp = String.valueOf(Long.parseLong(timestamp) + 1L);
               params.put("ts", this.nextTimestamp);
               params.put("gv", version);
            } else if(this.uuid != null && this.uuid.length() > 0) {
               params.put("uuid", this.uuid);
            } else if(this.userId != null && this.userId.length() > 0) {
               params.put("usid", this.userId);
            } else {
               params.put("ts", timestamp);
               params.put("gv", version);
            }
         } else {
            if(this.logId != null && this.logId.length() > 0 && this.ppId != null && this.ppId.length() > 0) {
               params.put("ud", Tools.encodeText(this.logId + ":" + this.ppId));
            }

            if(this.uuid != null && this.uuid.length() > 0) {
               params.put("uuid", this.uuid);
            } else if(this.userId != null && this.userId.length() > 0) {
               params.put("usid", this.userId);
            } else {
               params.put("ts", timestamp);
               params.put("gv", version);
            }
         }

         // An encoded nickname is preferred; the plain one is sent only when encoding yields
         // nothing.
         if(this.nickname != null && this.nickname.length() > 0) {
            String encodedNick = Tools.encodeNick(this.nickname);
            if(encodedNick != null && encodedNick.length() > 0) {
               params.put("eni", encodedNick);
            } else {
               params.put("ni", this.nickname);
            }
         }

         // All translation keys go comma-joined in langKeys order, for example "de,en".
         StringBuffer langs = new StringBuffer("");

         for(int i = 0; i < this.langKeys.length; ++i) {
            langs.append(this.langKeys[i]);
            if(i < this.langKeys.length - 1) {
               langs.append(",");
            }
         }

         params.put("req", "news");
         params.put("lang", langs.toString());
         params.put("img", String.valueOf(TequilaPlanetApplication.getGame(this.application).isAcceptingImages()));
         if(TequilaPlanetApplication.getBilling(this.application).getOperator() != null && TequilaPlanetApplication.getBilling(this.application).getOperator().getCode() != null) {
            params.put("mc", TequilaPlanetApplication.getBilling(this.application).getOperator().getCode());
         }

         String phone = getMsisdn();
         if(phone != null && phone.length() > 0) {
            params.put("phone", phone);
         }

         // ver is always "1.5", while the version from settings travels as gv.
         params.put("ver", "1.5");
         return params;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Reads the phone number from a vendor-specific system property, then from "MSISDN"; an empty
    * value counts as absent, and a property read that throws is printed and treated as absent.
    */
   private static String getMsisdn() {
      String property;
      try {
         property = System.getProperty("com.nokia.mid.msisdn");
      } catch (Exception e) {
         e.printStackTrace();
         property = null;
      }

      if(property != null && property.length() > 0) {
         return property;
      }

      String fallback;
      try {
         fallback = System.getProperty("MSISDN");
      } catch (Exception e) {
         e.printStackTrace();
         fallback = null;
      }

      if(fallback != null && fallback.length() > 0) {
         return fallback;
      }

      return null;
   }

   /**
    * The error code is reset first so the checks below see only this response.
    */
   public final void onResponse(int status, Object response) {
      try {
         TequilaPlanetApplication.setErrorCode(this.application, 0);
         if(response != null) {
            byte[] data;
            if(response instanceof byte[]) {
               data = (byte[])response;
               // Short responses are plain error documents rather than encrypted data.
               if(data != null && data.length < 1000) {
                  // Parsed with store false, and state 33 follows whatever the document held; if
                  // this throws, the data falls through to decryption below.
                  try {
                     new String(data, "UTF-8");
                     this.loadConfig(data, false);
                     this.navigate(TequilaPlanetApplication.getScreen(this.application), 33, 0, true);
                     return;
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }

               // Full responses are decrypted with the secretkey key and saved section by section
               // through loadConfig; the earlier version is kept to detect a change.
               data = Tools.decrypt(data, Tools.makeKey(this.settings.get("secretkey").toString()));
               String oldVersion = this.settings.get("version").toString();
               this.loadConfig(data, true);
               if(TequilaPlanetApplication.getErrorCode(this.application) > 0) {
                  this.navigate(TequilaPlanetApplication.getScreen(this.application), 33, 0, true);
                  return;
               }

               String newVersion = (String)this.settings.get("version");
               // A successful login commits the typed name, password and subscription choice, plus
               // the raised timestamp when one was sent.
               if(this.updateMode == 2) {
                  this.logId = this.loginName;
                  this.ppId = this.loginPassword;
                  this.subscribed = this.subscribeFlag.equals(String.valueOf(true));
                  if(this.nextTimestamp != null) {
                     this.settings.put("timestamp", this.nextTimestamp);
                  }
               }

               // Ids are written to every shared store and to record 3 after each successful
               // update, login or not.
               this.storeUserIds();
               if(!oldVersion.equals(newVersion)) {
                  this.versionChanged = true;
               } else {
                  this.versionChanged = false;
               }

               TequilaPlanetApplication.setUpdated(this.application, true);
               // The first successful update turns on online use and stores "1" in record 6 so
               // later launches keep it.
               if(!TequilaPlanetApplication.isOnlineAllowed(this.application)) {
                  TequilaPlanetApplication.getSettingsStore(this.application).setRecord("1", 6);
                  TequilaPlanetApplication.setOnlineAllowed(this.application, true);
               }

               // Plain update: a new version leads to state 38; on screen 2, when the notice
               // applies and the request was not explicit, it returns straight to screen 1;
               // otherwise state 23. Login update: state 36 or 37 by needsFb.
               switch(this.updateMode) {
               case 1:
                  if(this.versionChanged) {
                     this.navigate(TequilaPlanetApplication.getScreen(this.application), 38, 0, true);
                     return;
                  }

                  if(TequilaPlanetApplication.getScreen(this.application) == 2 && TequilaPlanetApplication.shouldShowNotice(this.application) && TequilaPlanetApplication.isUpdated(this.application) && !TequilaPlanetApplication.isExplicitRequest(this.application)) {
                     this.navigate(1, 20, 0, false);
                     return;
                  }

                  this.navigate(TequilaPlanetApplication.getScreen(this.application), 23, 0, true);
                  return;
               case 2:
                  if(this.needsFb) {
                     this.navigate(TequilaPlanetApplication.getScreen(this.application), 36, 0, true);
                     return;
                  }

                  this.navigate(TequilaPlanetApplication.getScreen(this.application), 37, 0, true);
                  return;
               default:
                  return;
               }
            }

            // A String response is treated as unencrypted configuration and saved; during a login,
            // status 2 leads to state 33 and any other status to state 35, both synchronously.
            if(response instanceof String) {
               data = response.toString().getBytes("UTF-8");
               this.loadConfig(data, true);
               if(TequilaPlanetApplication.getErrorCode(this.application) > 0) {
                  this.navigate(TequilaPlanetApplication.getScreen(this.application), 33, 0, true);
               } else if(this.awaitingInput) {
                  switch(status) {
                  case 2:
                     this.navigate(TequilaPlanetApplication.getScreen(this.application), 33, 0, false);
                     break;
                  default:
                     this.navigate(TequilaPlanetApplication.getScreen(this.application), 35, 0, false);
                  }

               } else {
                  NewsEntry firstItem = null;
                  if(TequilaPlanetApplication.getNewsFeed(this.application).getEntryCount() > 0) {
                     firstItem = TequilaPlanetApplication.getNewsFeed(this.application).getEntry(0);
                  }

                  // A first entry without content sends the user back to screen 1 instead of to
                  // state 23.
                  if(firstItem != null && firstItem.getContent() == null) {
                     this.navigate(1, 20, 0, false);
                  } else if(TequilaPlanetApplication.getScreen(this.application) == 2 && TequilaPlanetApplication.shouldShowNotice(this.application) && TequilaPlanetApplication.isUpdated(this.application) && !TequilaPlanetApplication.isExplicitRequest(this.application)) {
                     this.navigate(1, 20, 0, false);
                  } else {
                     this.navigate(TequilaPlanetApplication.getScreen(this.application), 23, 0, true);
                  }
               }
            } else {
               // Codes set here: 10 for a response of another type, 14 for a null response, 13 for
               // any exception while handling; each leads to state 33.
               TequilaPlanetApplication.setErrorCode(this.application, 10);
               this.navigate(TequilaPlanetApplication.getScreen(this.application), 33, 0, true);
            }
         } else {
            TequilaPlanetApplication.setErrorCode(this.application, 14);
            this.navigate(TequilaPlanetApplication.getScreen(this.application), 33, 0, true);
         }
      } catch (Exception e) {
         e.printStackTrace();
         TequilaPlanetApplication.setErrorCode(this.application, 13);
         this.navigate(TequilaPlanetApplication.getScreen(this.application), 33, 0, true);
      }

   }

   /**
    * Any event while screen 5 is current returns to screen 1 state 20.
    */
   public final void onEvent(int event) {
      if(TequilaPlanetApplication.getScreen(this.application) == 5) {
         TequilaPlanetApplication.getController(this.application).navigate(1, 20, 0, false);
      }
   }

   /**
    * The game is asked to quit only after platformRequest accepts the URL; if it throws, false is
    * returned and the game keeps running.
    */
   public final boolean openUrl(String url) {
      try {
         TequilaPlanetApplication.getMidlet(this.application).platformRequest(url);
         TequilaPlanetApplication.getGame(this.application).requestQuit();
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * These static accessors let other classes in the package reach this controller's private
    * state.
    */
   static String getNickname(UpdateController controller) {
      return controller.nickname;
   }

   static void setNickname(UpdateController controller, String nick) {
      // The nick also goes into settings, so the next buildSettingsXml saves it; the shared stores
      // change only on a later storeUserIds.
      controller.settings.put("nick", nick);
      controller.nickname = nick;
   }

   static String buildSettingsXmlFor(UpdateController controller) {
      return controller.buildSettingsXml();
   }

   static void storeUserIds(UpdateController controller) {
      controller.storeUserIds();
   }

   static int nextSequence(UpdateController controller) {
      // Returns the current value and then increments it, for example 4 returned and 5 kept;
      // record 7 is not updated here.
      return controller.sequence++;
   }

   static int currentSequence(UpdateController controller) {
      return controller.sequence;
   }

   static boolean isVersionChanged(UpdateController controller) {
      return controller.versionChanged;
   }

   /**
    * Set once in the constructor; every screen, state, billing and store object used above is
    * reached through it.
    */
   private final TequilaPlanetApplication application;
}
