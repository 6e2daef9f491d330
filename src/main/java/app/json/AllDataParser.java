/*
 * Reads the JSON file wfalldata.json from the app's private files directory with Android's
 * streaming JsonReader and turns its sections into lists of Planet, Mission, Reward and Relic
 * objects. Each public loader opens the file on its own, scans the keys of the top-level object
 * for the sections it wants and skips the values of all other keys. Private readers follow the
 * shape of each section, from planets to missions to rewards, from bounties to rewards, and from
 * relics to rewards, building one object per JSON object. After a successful read, a loader posts
 * true to the optional onReady LiveData. I/O failures are rethrown unchecked.
 */
package app.json;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import androidx.lifecycle.MutableLiveData;

import app.core.Logger;
import app.data.Mission;
import app.data.Planet;
import app.data.Relic;
import app.data.Reward;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class AllDataParser {

  /**
   * Shared instance. The class has no fields, so no state carries over between calls and every
   * loader reads the file again from its start.
   */
  public static final AllDataParser instance = new AllDataParser();

  private AllDataParser() {}

  /**
   * planets
   */

  private final ArrayList<Planet> readPlanets(JsonReader jsonReader) throws IOException {

    // The reader must sit on the value of "missionRewards": an object keyed by planet name, whose
    // values are mission maps. For example {"P1": {"M1": {...}, "M2": {...}}} gives one planet P1
    // with missions M1 and M2, in key order.
    ArrayList<Planet> planetList = new ArrayList<>();

    jsonReader.beginObject();

    while (jsonReader.hasNext()) {
      Planet planet = new Planet();
      String planetName = jsonReader.nextName();

      // The planet name comes from the key, which nextName has just consumed, so that
      // readMissionMap can call beginObject on the value that follows.
      planet.setName(planetName);

      planet.setMissions(readMissionMap(jsonReader));

      planetList.add(planet);
    }

    jsonReader.endObject();

    return planetList;
  }

  private final ArrayList<Mission> readMissionMap(JsonReader jsonReader) throws IOException {

    // Each key is a mission name and each value an object parsed by readMission. The name is set
    // after that call returns, because the Mission is created inside readMission.
    ArrayList<Mission> missionList = new ArrayList<>();

    jsonReader.beginObject();

    while (jsonReader.hasNext()) {
      String missionName = jsonReader.nextName();

      Mission mission = readMission(jsonReader);

      mission.setName(missionName);

      missionList.add(mission);
    }

    jsonReader.endObject();

    return missionList;
  }

  private final Mission readMission(JsonReader jsonReader) throws IOException {

    Mission mission = new Mission();

    // Fills only gameMode, rewards and isEvent. The mission name and planet name are assigned
    // later by readMissionMap and loadPlanets.
    jsonReader.beginObject();

    while (jsonReader.hasNext()) {
      String name;
      name = jsonReader.nextName();
      if (name != null) {
        switch (name) {
              case "gameMode":
                String gameMode = jsonReader.nextString();
                mission.setGameMode(gameMode);
              break;

              case "rewards":
                    mission.setRewards(readRewards(jsonReader));
              break;

              case "isEvent":
                    mission.setEvent(jsonReader.nextBoolean());
              break;
          }
      }
    }

    jsonReader.endObject();

    // At this point the mission carries no name or planet name, since the callers set those only
    // after this method returns.
    Logger.INSTANCE.logDebug("Parsing mission", String.valueOf(mission));

    return mission;
  }

  private final ArrayList<Reward> readRewards(JsonReader jsonReader) throws IOException {

    // Rewards come in two shapes, and peek chooses between them without consuming anything. An
    // object keyed by rotation, such as {"A":[r1,r2],"B":[r3]}, is flattened to r1 and r2 with
    // rotation "A", then r3 with rotation "B". A bare array gives every reward the rotation "".
    ArrayList<Reward> rewardList = new ArrayList<>();

    if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
            String rotationName = jsonReader.nextName();
            rewardList.addAll(readRotationRewards(jsonReader, rotationName));
      }
      jsonReader.endObject();
    } else {
      rewardList.addAll(readRotationRewards(jsonReader, ""));
    }

    return rewardList;
  }

  private final ArrayList<Reward> readRotationRewards(JsonReader jsonReader, String rotationName) throws IOException {

    ArrayList<Reward> rewardList = new ArrayList<>();

    // The value must be an array, and every reward in it is stamped with the same rotationName.
    jsonReader.beginArray();

    while (jsonReader.hasNext()) {
      rewardList.add(readRotationReward(jsonReader, rotationName));
    }

    jsonReader.endArray();

    return rewardList;
  }

  private final Reward readRotationReward(JsonReader jsonReader, String rotationName) throws IOException {

    // Known keys set fields, and the value of any other key is skipped, so extra fields do not
    // stop the read. A "rotation" key inside the object falls into the skipped ones, because the
    // rotation comes from the parameter.
    Reward reward = new Reward();

    jsonReader.beginObject();

    while (jsonReader.hasNext()) {
      String name = jsonReader.nextName();
      if (name != null) {
        switch (name) {
          case "_id":
                String id = jsonReader.nextString();
                reward.setUid(id);
              break;

          case "itemName":
                String itemName = jsonReader.nextString();
                reward.setItemName(itemName);
              break;

          case "rarity":
                String rarity = jsonReader.nextString();
                reward.setRarity(rarity);
              break;

          case "chance":
                double chance = jsonReader.nextDouble();
                // The chance is parsed as a number and stored as its Java string form, so 12.5
                // becomes "12.5" and 5 becomes "5.0".
                reward.setChance(String.valueOf(chance));
              break;

          default:
                jsonReader.skipValue();
              break;
        }
      } else {
        jsonReader.skipValue();
      }
    }

    // Assigned after the loop from the argument, so every reward read here carries the caller's
    // rotation.
    reward.setRotation(rotationName);

    jsonReader.endObject();

    return reward;
  }

  private final ArrayList<Reward> readRewardList(JsonReader jsonReader) throws IOException {

    // A plain array of reward objects, each of which carries its own rotation. Used for the
    // rewards of objectives.
    ArrayList<Reward> rewardList = new ArrayList<>();

    jsonReader.beginArray();

    while (jsonReader.hasNext()) {
      rewardList.add(readSimpleReward(jsonReader));
    }

    jsonReader.endArray();

    return rewardList;
  }

  /**
   * cetus rewards and solaris rewards (same format)
   */

  private final ArrayList<Mission> readBountyList(JsonReader jsonReader) throws IOException {

    // Each element becomes a Mission named after its bountyLevel. The callers assign the game mode
    // and planet, which the section itself does not hold.
    ArrayList<Mission> missionList = new ArrayList<>();

    jsonReader.beginArray();

    while (jsonReader.hasNext()) {

      missionList.add(readBounty(jsonReader));
    }

    jsonReader.endArray();

    return missionList;
  }

  private final Mission readBounty(JsonReader jsonReader) throws IOException {

    Mission mission = new Mission();

    jsonReader.beginObject();

    while (jsonReader.hasNext()) {
      String name = jsonReader.nextName();
      if (name != null) {
        switch (name) {
          case "_id":
              // The id is consumed only to move the reader on to the next key; it is not stored on
              // the mission.
              jsonReader.nextString();
            break;

          case "rewards":
              // Bounty rewards accept the same two shapes as mission rewards: rotation-keyed
              // arrays or one bare array.
              mission.setRewards(readRewards(jsonReader));
            break;

          case "bountyLevel":
              String bountyLevel = jsonReader.nextString();
              mission.setName(bountyLevel);
            break;

          default:
            break;
        }
      }
    }
    jsonReader.endObject();

    return mission;
  }

  /**
   * deimos rewards (same format as the bounties)
   */

  private final ArrayList<Mission> readMissionList(JsonReader jsonReader) throws IOException {

    // Elements are parsed with readBounty, so each one yields a Mission named by its bountyLevel,
    // just as in readBountyList.
    ArrayList<Mission> missionList = new ArrayList<>();

    jsonReader.beginArray();

    while (jsonReader.hasNext()) {

        missionList.add(readBounty(jsonReader));
    }

    jsonReader.endArray();

    return missionList;
  }

  /**
   * transient rewards
   */

  private final ArrayList<Mission> readObjectives(JsonReader jsonReader) throws IOException {

    // Each objective becomes a Mission named by objectiveName, with its rewards read by
    // readRewardList.
    ArrayList<Mission> missionList = new ArrayList<>();

    jsonReader.beginArray();

    while (jsonReader.hasNext()) {
      missionList.add(readObjective(jsonReader));
    }

    jsonReader.endArray();

    return missionList;
  }

  private final Mission readObjective(JsonReader jsonReader) throws IOException {

    Mission mission = new Mission();

    jsonReader.beginObject();

    while (jsonReader.hasNext()) {
      String name = jsonReader.nextName();

      if (name != null) {
        switch (name) {
          case "_id":
              jsonReader.nextString();
            break;

          case "objectiveName":
              mission.setName(jsonReader.nextString());
            break;

          case "rewards":
              mission.setRewards(readRewardList(jsonReader));
            break;

          default:
            break;
        }
      }
    }

    jsonReader.endObject();

    return mission;
  }

  /**
   * transient rewards
   */

  private final Reward readSimpleReward(JsonReader jsonReader) throws IOException {

    // Unlike readRotationReward, the rotation here is read from the reward's own "rotation" key
    // rather than passed in.
    Reward reward = new Reward();

    jsonReader.beginObject();

    while (jsonReader.hasNext()) {
      String name = jsonReader.nextName();

      if (name != null) {
        switch (name) {
          case "_id":
                String id = jsonReader.nextString();
                reward.setUid(id);
              break;

          case "itemName":
                String itemName = jsonReader.nextString();
                reward.setItemName(itemName);
              break;

          case "rarity":
                String rarity = jsonReader.nextString();
                reward.setRarity(rarity);
              break;

          case "chance":
                double chance = jsonReader.nextDouble();
                reward.setChance(String.valueOf(chance));
              break;
          case "rotation":
              // When the value is JSON null, nextString throws without advancing the reader. The
              // catch then consumes the null with nextNull, so the next nextName lines up with the
              // following key, and it stores "" as the rotation.
              try {
                String rotation = jsonReader.nextString();
                reward.setRotation(rotation);
              } catch (Exception ex) {
                try {
                  jsonReader.nextNull();
                } catch (Exception ignored) {}

                reward.setRotation("");
              }
           break;
        }
      }
    }

    jsonReader.endObject();

    return reward;
  }

  /**
   * relics
   */

  private final ArrayList<Relic> readRelics(JsonReader jsonReader) throws IOException {
    // Each array element is one relic object parsed by readRelic.
    ArrayList<Relic> relicList = new ArrayList<>();

    jsonReader.beginArray();

    while (jsonReader.hasNext()) {

        relicList.add(readRelic(jsonReader));
    }

    jsonReader.endArray();

    return relicList;
  }

  private final Relic readRelic(JsonReader jsonReader) throws IOException {
    Relic relic = new Relic();

    jsonReader.beginObject();

    while (jsonReader.hasNext()) {
      String name = jsonReader.nextName();

      if (name != null) {
        switch (name) {
              case "_id":
                String id = jsonReader.nextString();
                relic.setUid(id);
              break;

              case "tier":
                String tier = jsonReader.nextString();
                relic.setTier(tier);
              break;

              case "relicName":
                String relicName = jsonReader.nextString();
                relic.setRelicName(relicName);
              break;

              case "state":
                String state = jsonReader.nextString();
                relic.setState(state);
              break;

              case "rewards":
                  relic.setRewards(readRelicRewards(jsonReader));
              break;

              default:
            break;
          }
      }
    }

    // Every relic read from this file gets 1 here, whatever fields its JSON object held.
    relic.setVaulted(1);
    // This runs only after the loop, so _id and rewards have both been read, whatever order their
    // keys came in.
    relic.setRelicUIDonRewards();

    jsonReader.endObject();

    return relic;
  }

  private final ArrayList<Reward> readRelicRewards(JsonReader jsonReader) throws IOException {
    // Relic rewards have no rotation, so each one gets "".
    ArrayList<Reward> rewardList = new ArrayList<>();

    jsonReader.beginArray();

    while (jsonReader.hasNext()) {
      rewardList.add(readRotationReward(jsonReader, ""));
    }

    jsonReader.endArray();

    return rewardList;
  }

  /**
   * complete parser
   */

  public final ArrayList<Planet> loadPlanets(Context context, MutableLiveData<Boolean> onReady) {

    // The file must already exist. If it does not, the FileNotFoundException is an IOException, so
    // it leaves through sneakyThrow and onReady is not posted.
    File drops = new File(context.getFilesDir(), "wfalldata.json");

    ArrayList<Planet> planets = new ArrayList<>();

    try (InputStream in = new FileInputStream(drops)) {
      JsonReader jsonReader = new JsonReader(new InputStreamReader(in, "UTF-8"));

      // Only the value of "missionRewards" is parsed. skipValue drops the entire value of any
      // other key, which leaves the reader on the next key.
      jsonReader.beginObject();

      while (jsonReader.hasNext()) {
        JsonToken token = jsonReader.peek();
        String name;

        if (token == JsonToken.NAME) {
          name = jsonReader.nextName();

          if ("missionRewards".equals(name)) {
            Logger.INSTANCE.logDebug(AllDataParser.class.getSimpleName(), "Parsing planets");

            // No break follows, unlike in loadRelics, so the scan continues through the rest of
            // the top-level object. A later "missionRewards" key would replace this list.
            planets = readPlanets(jsonReader);

            // pass planet names to missions and mission names to rewards
            for (Planet p : planets) {
              for (Mission m : p.getMissions()) {
                m.setPlanetName(p.getName());
                for (Reward r : m.getRewards()) {
                  r.setMissionName(m.getName());
                }
              }
            }

            Logger.INSTANCE.logDebug(AllDataParser.class.getSimpleName(), "Finished planets");
          } else {
            jsonReader.skipValue();
          }

        } else if (token == JsonToken.BEGIN_OBJECT) {
          jsonReader.skipValue();

        }

      }

      if (onReady != null) {
        // postValue hands the value to the main thread, so this works from a background thread. It
        // is reached only when the whole read has succeeded.
        onReady.postValue(true);
      }
    } catch (IOException exception) {
        // The checked IOException propagates unchanged and unwrapped, although this method
        // declares no throws clause.
        throw sneakyThrow(exception);
    }

    return planets;
  }

  public final ArrayList<Relic> loadRelics(Context context, MutableLiveData<Boolean> onReady) {

    // Opens the same file again, independently of loadPlanets.
    File drops = new File(context.getFilesDir(), "wfalldata.json");
    ArrayList<Relic> relics = new ArrayList<>();

    try (InputStream in = new FileInputStream(drops)) {
      JsonReader jsonReader = new JsonReader(new InputStreamReader(in, "UTF-8"));

      jsonReader.beginObject();

      while (jsonReader.hasNext()) {
        JsonToken token = jsonReader.peek();
        String name;

        if (token == JsonToken.NAME) {
          name = jsonReader.nextName();

          if ("relics".equals(name)) {
            Logger.INSTANCE.logDebug(AllDataParser.class.getSimpleName(), "Parsing Relics");

            relics = readRelics(jsonReader);

            // Leaves the scan at once, so the remaining top-level keys are never read. The stream
            // is closed by try-with-resources.
            break;
          } else {
            jsonReader.skipValue();
          }

        } else if (token == JsonToken.BEGIN_OBJECT) {
          jsonReader.skipValue();

        }

      }

      if (onReady != null) {
        onReady.postValue(true);
      }
    } catch (IOException exception) {
          throw sneakyThrow(exception);
    }

    return relics;
  }

  public final ArrayList<Mission> loadBountyRewards(Context context, MutableLiveData<Boolean> onReady) {

    // Collects missions from up to four sections into one list, in the order the sections appear
    // in the file, not the order of the cases below.
    File drops = new File(context.getFilesDir(), "wfalldata.json");
    ArrayList<Mission> bounties = new ArrayList<>();

    try (InputStream in = new FileInputStream(drops)) {
      JsonReader jsonReader = new JsonReader(new InputStreamReader(in, "UTF-8"));

      jsonReader.beginObject();

      while (jsonReader.hasNext()) {
        JsonToken token = jsonReader.peek();
        String name;

        if (token == JsonToken.NAME) {
          name = jsonReader.nextName();

          if (name != null) {
            switch (name) {
              case "solarisBountyRewards":
                Logger.INSTANCE.logDebug(AllDataParser.class.getSimpleName(), "Parsing solaris");

                for (Mission m : readBountyList(jsonReader)) {
                  // The Solaris section carries no game mode or planet, so fixed values are
                  // applied here, and the mission name is copied onto each reward directly.
                  m.setGameMode("Fortuna");
                  m.setPlanetName("Venus");
                  for (Reward r : m.getRewards()) {
                    r.setMissionName(m.getName());
                  }
                  bounties.add(m);
                }

                Logger.INSTANCE.logDebug(AllDataParser.class.getSimpleName(), "Parsing solaris done");

                break;

              case "transientRewards":
                Logger.INSTANCE.logDebug(AllDataParser.class.getSimpleName(), "Parsing transientRewards");

                // Objectives are added as read, with no game mode or planet name set.
                for (Mission m : readObjectives(jsonReader)) {
                  bounties.add(m);
                }

                Logger.INSTANCE.logDebug(AllDataParser.class.getSimpleName(), "Parsing transientRewards done");

                break;

              case "deimosRewards":
                Logger.INSTANCE.logDebug(AllDataParser.class.getSimpleName(), "Parsing Deimos");

                for (Mission m : readMissionList(jsonReader)) {
                  m.setGameMode("Cambion Drift");
                  m.setPlanetName("Deimos");
                  m.updateRewards(m.getName());
                  bounties.add(m);
                }

                Logger.INSTANCE.logDebug(AllDataParser.class.getSimpleName(), "Parsing Deimos Done");

                break;

              case "cetusBountyRewards":
                Logger.INSTANCE.logDebug(AllDataParser.class.getSimpleName(), "Parsing Cetus");

                for (Mission m : readBountyList(jsonReader)) {
                  m.setGameMode("Cetus");
                  m.setPlanetName("Earth");
                  m.updateRewards(m.getName());
                  bounties.add(m);
                }

                Logger.INSTANCE.logDebug(AllDataParser.class.getSimpleName(), "Parsing Cetus Done");

                break;

              default:
                // The value of any other top-level section is skipped entirely.
                jsonReader.skipValue();
                break;
            }
          }

        } else if (token == JsonToken.BEGIN_OBJECT) {
                  jsonReader.skipValue();

        }

      }

      if (onReady != null) {
        onReady.postValue(true);
      }
    } catch (IOException exception) {
      throw sneakyThrow(exception);
    }

    return bounties;
  }

  // rethrows the original exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so no check happens at run time and the original
    // throwable is thrown as it is. With no throws clause at the call site, T is inferred as
    // RuntimeException. The declared return type lets callers write "throw sneakyThrow(e)", so the
    // compiler treats that branch as ending.
    throw (T) thrown;
  }

}
