/*
 * Turns each string under the names key of parsed YAML into a PersonalName whose code and name are
 * both that string. This runs after the base loader has parsed the data.
 */
package pyramide9.archetypes.common.loaders;

import com.badlogic.gdx.Gdx;

import pyramide9.archetypes.common.containers.NameList;
import pyramide9.archetypes.common.entities.PersonalName;
import pyramide9.loaders.NodeLoader;

public class NameLoader extends NodeLoader<PersonalName> {

  private NameList nameList;

  public NameLoader(String fromPath, NameList setNameList) {
    super(fromPath);
    nameList = setNameList;

    wildcardFileExtension = "names";
  }

  @Override
  public void parseYaml(Object data) {
    super.parseYaml(data);
    Gdx.app.log("debug", "start loading names");
    if (ya.hasKey("names")) {
      ya.getList("names");
      for (Object key : ya.list) {
        String entry = (String) key;
        PersonalName name = new PersonalName();
        if (nameList != null) {
          // IDs follow on from nameList. If its free ID is 10, the first name gets 10 and the next
          // 11, since results grows by one each time.
          name.ID = nameList.getFreeID() + results.size();
        } else {
          name.ID = results.getFreeID();
        }
        name.code = entry;
        name.name = entry;
        results.add(name);
        Gdx.app.log("debug", "Added new name: " + name.name);
      }
    }
  }
}
