/*
 * A map creature for the RPG archetype that builds its HP, stats, skills, inventory, equipment and
 * action bonuses from a CreatureModelInfo and the global RPGModelDataProvider, then tracks its
 * health, movement and turn state. The model-info constructor calls init, which creates inventory,
 * equipment, stats, skills and action bonuses only when the provider has loaded the matching data.
 * Movement runs through a MovementGoal: getMove reads the step at the goal's path index, skipping
 * steps at the current position, and doMove applies a move, advances the goal and drops it once
 * finished. HP changes go through damage and heal, which write messages into the StatusChanges
 * list; processTurn runs the base turn and then the AI brain.
 */
package pyramide9.archetypes.rpg.model.entities;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Objects;

import pyramide9.archetypes.common.ai.AbstractAIBrain;
import pyramide9.archetypes.common.ai.Pathfinder;
import pyramide9.archetypes.rpg.model.ActionsBonusSet;
import pyramide9.archetypes.rpg.model.BonusSet;
import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.TimerProcessable;
import pyramide9.archetypes.rpg.model.ValueSet;
import pyramide9.archetypes.rpg.model.entities.interfaces.BonusOwner;
import pyramide9.archetypes.rpg.model.entities.interfaces.Damageable;
import pyramide9.archetypes.rpg.model.entities.interfaces.ItemOwner;
import pyramide9.archetypes.rpg.model.entities.interfaces.ResourceOwner;
import pyramide9.archetypes.rpg.model.entities.interfaces.StatusList;
import pyramide9.archetypes.rpg.model.entities.interfaces.StatusTracking;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.PerkInfo;
import pyramide9.datamodel.creature.CreatureModelInfo;
import pyramide9.datamodel.creature.skills.DynamicStatSet;
import pyramide9.datamodel.creature.skills.SkillSet;
import pyramide9.datamodel.creature.skills.Stat;
import pyramide9.datamodel.items.Equipment;
import pyramide9.datamodel.items.Inventory;
import pyramide9.datamodel.items.Item;
import pyramide9.datamodel.map.TileCreatureList;
import pyramide9.map.PyramideMap;
import pyramide9.map.utils.FOVBoard;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.objects.DataNode;
import pyramide9.objects.containers.NodeSet;
import pyramide9.objects.movement.MapObject;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;
import pyramide9.preui.layouts.StatusChanges;
import pyramide9.primitives.Int;
import pyramide9.primitives.Points;
import org.newdawn.slick.util.pathfinding.Path;

public class RPGCreature extends MapObject implements ItemOwner, ResourceOwner<DataNode>, BonusOwner, StatusTracking,
        Damageable, TimerProcessable {
    public String name = null;
    public MovementGoal movementGoal = null;
    public ActionsBonusSet actionsBonusSet;
    public BonusSet bonusSet;
    // some archetypes do not have inventory:
    public Inventory inventory = null;
    public Equipment equipment = null;
    public DynamicStatSet stats = new DynamicStatSet();
    public SkillSet skillSet = new SkillSet();
    public ValueSet<DataNode> resources = new ValueSet<>();
    public NodeSet<PerkInfo> perks = new NodeSet<>();

    /**
     * Messages about events affecting this creature.
     */
    public StatusChanges statusChanges;
    /**
     * Set only by init when modelInfo is present; the position-only constructor leaves both null.
     */
    public Int HP;
    public Int maxHP;

    /**
     * When false, changeHp lets HP reach zero or below without calling die.
     */
    public boolean dieAtZeroHP = true;
    /**
     * Sized from modelInfo.speed in init and null until then, so every action point accessor below
     * expects init to have run with model info.
     */
    private Points actionPoints = null;

    public StatusList statusList = new StatusList();

    /**
     * The tile list this creature was last added to, kept so updateMapPosition can take it off its
     * old tile before adding it to the new one.
     */
    public TileCreatureList inList = null;

    public CreatureModelInfo modelInfo;

    public Pathfinder pathfinder;
    public FOVBoard fovBoard;
    public int sightRange;

    public int direction = 6;
    public AbstractAIBrain ai = null;

    public int side;

    public void setPathfinder(PyramideMap setMap) {
        pathfinder = new Pathfinder(setMap, 150, false, this.position);
    }

    public void setFOVBoard(PyramideMap setMap) {
        fovBoard = new FOVBoard(setMap, this);
    }

    public void recalculateFOV() {
        // setFOVBoard must have been called first, since fovBoard starts out null.
        fovBoard.updateFov();
    }

    public RPGCreature(Point position) {
        super(position);
        // Gives the creature its own StatusChanges but no model info; init is not called on this
        // path.
        statusChanges = new StatusChanges();
    }

    /**
     * maxHP is built first so HP can copy its value. Equipped items go into the inventory before
     * the model's plain inventory items are added with their amounts. Both item loops read
     * modelInfo without a null check, so init expects modelInfo to be set, which the public info
     * constructor guarantees.
     */
    protected final void init() {
        if (this.modelInfo != null) {
            this.maxHP = new Int(modelInfo.hp);
            this.HP = new Int(this.maxHP.value);
            this.sightRange = modelInfo.sightRange;
            this.name = modelInfo.name;
            actionPoints = new Points(modelInfo.speed);
        }
        // handling inventory and equipment
        if (RPGModelDataProvider.instance().items != null) {
            this.inventory = new Inventory();
        }
        if (RPGModelDataProvider.instance().equipmentSlots  != null) {
            this.equipment = new Equipment();
        }
        if (this.equipment != null && this.inventory != null) {
            // Each equipped item is added to the inventory with amount 1 and then equipped by
            // looking it up by ID in the inventory, so the equipped object is the inventory's own
            // entry.
            for (Item item : this.modelInfo.equippedItems.items.list) {
                this.inventory.addItemByID(item.ID, 1);
                this.equipment.equipItem(this.inventory.items.getByID(item.ID));
            }
        }
        if (this.inventory != null) {
            for (Item item : this.modelInfo.inventory.items.list) {
                this.inventory.addItemByID(item.ID, item.amount);
            }
        }
        if (RPGModelDataProvider.instance().creatureStats != null ||
                RPGModelDataProvider.instance().creatureTemplateStats != null) {
            // no template defined, or no templates loaded: use the general creature stats
            if (modelInfo.templateID == null || RPGModelDataProvider.instance().creatureTemplateStats == null) {
                this.stats.initFromStatList(
                        this.modelInfo.statList, RPGModelDataProvider.instance().creatureStats);
            } else {
                // The template is looked up by templateID and its statList serves as the base stat
                // definitions in place of the general creature stats.
                this.stats.initFromStatList(
                        this.modelInfo.statList,
                        RPGModelDataProvider.instance().creatureTemplateStats.getByCode(modelInfo.templateID)
                                .statList);
            }
        }
        if (RPGModelDataProvider.instance().skills != null) {
            this.skillSet.initFromSkillList(this.modelInfo.skillList, RPGModelDataProvider.instance().skills);
        }
        if (RPGModelDataProvider.instance().actions != null) {
            this.actionsBonusSet = new ActionsBonusSet(RPGModelDataProvider.instance().actions);
        }
        // Always created fresh, unlike actionsBonusSet, which stays null when no actions data is
        // loaded.
        this.bonusSet = new BonusSet();
    }

    /**
     * Constructor which only takes the creature code and looks up the creature's model info
     * in the creature list of the data provider.
     */
    public RPGCreature(Point position, String code) {
        // If the lookup yields null, the delegated constructor's requireNonNull throws a
        // NullPointerException.
        this(position, RPGModelDataProvider.instance().fullCreatureList.getByCode(code));
    }

    public RPGCreature(Point position, CreatureModelInfo info) {
        this(position);
        // Checked before assignment so init never runs without model info.
        Objects.requireNonNull(info);
        this.modelInfo = info;
        init();
    }

    public void increaseStat(String byCode, int byDelta) {
        // Changes the baseline value, while getStat and getStatInt read adjustedStats.
        stats.baselineStats.getByCode(byCode).value.increase(byDelta);
    }

    @Override
    public boolean hasTag(String theTag) {
        return modelInfo.hasTag(theTag);
    }

    public void decreaseRandomStat(int byValue) {
        // Picks any one baseline stat at random and lowers it by the given amount.
        Stat stat = stats.baselineStats.getRandomEntity();
        stat.value.decrease(byValue);
    }

    public void die() {
        this.statusChanges.add(modelInfo.name + " died.");
        // Only logs the death and clears isAlive; the creature stays in its tile list, but canMove
        // returns false from then on.
        this.isAlive = false;
    }

    public void trackChanges() {
        // Clears the message list so that only events after this call are collected.
        this.statusChanges.clear();
    }

    @Override
    public void setStatusChanges(StatusChanges statusChanges) {
        this.statusChanges = statusChanges;
    }

    @Override
    public StatusChanges getStatusChanges() {
        return statusChanges;
    }

    public void removeCreatureFromTile() {
        if (inList != null) {
            inList.remove(this);
        }
    }

    public void updateMapPosition(TiledMapModel model) {
        updateMapPosition(model.getMap().creatures);
    }

    /**
     * Leaves the previous tile list first, then removes this creature from the current tile's list
     * if one exists, so it is never added twice. A new list is stored under a copy of position
     * because processMovedToPosition changes position.x and position.y in place, and storing
     * position itself would shift the key.
     */
    public void updateMapPosition(HashMap<Point, TileCreatureList> creatures) {
        removeCreatureFromTile();
        if (creatures.containsKey(position)) {
            creatures.get(position).remove(this);
        } else {
            creatures.put(new Point(position.x, position.y), new TileCreatureList());
        }
        creatures.get(position).add(this);
        inList = creatures.get(position);
    }

    public int getSkillValue(String byCode) {
        // Returns -1 for every code; skill values are not looked up here.
        return -1;
    }

    /**
     * Clamps only at the top. Example: HP 5, maxHP 10, dHp -7 gives -2 and calls die when
     * dieAtZeroHP is true; dHp +8 from 5 gives 13, which is cut back to 10.
     */
    protected void changeHp(int dHp) {
        this.HP.value += dHp;
        if (this.HP.value <= 0 && dieAtZeroHP) {
            die();
        } else if (this.HP.value > maxHP.value) {
            this.HP.value = maxHP.value;
        }
    }

    public void damage(int damageAmount) {
        statusChanges.addExtendableEvent(
                this.modelInfo.name + " was damaged for " + damageAmount + " point.");
        changeHp(-damageAmount);
    }

    public void heal(int healingAmount) {
        statusChanges.add(
                this.modelInfo.name + " was healed for " + healingAmount + " points.");
        // Adjusts HP directly instead of through changeHp, so healing never calls die.
        this.HP.value += healingAmount;
        // don't go over maximum HP
        if (this.HP.value > maxHP.value) {
            this.HP.value = maxHP.value;
        }
    }

    public void addGoal(MovementGoal goal) {
        this.movementGoal = goal;
    }

    public void addGoal(Path setPath, Point targetCoords) {
        this.movementGoal = new MovementGoal(targetCoords.x, targetCoords.y, setPath);
    }

    /**
     * The target is the path's last step, so the path must hold at least one step.
     */
    public void addGoal(Path path) {
        this.movementGoal = new MovementGoal(
                path.getX(path.getLength() - 1),
                path.getY(path.getLength() - 1),
                path);
    }

    /**
     * Recurses while the current step equals the position. Example: at (3,4) with steps
     * (3,4),(4,4) and index 0, the goal advances and the call returns a Move to (4,4). Returns
     * null when there is no goal.
     */
    public Move getMove() {
        if (this.movementGoal != null) {
            Path.Step step = movementGoal.path.getStep(movementGoal.pathIndex);
            if (step.getX() == position.x && step.getY() == position.y) {
                this.movementGoal.advance();
                return getMove();
            } else {
                return new Move(new Point(step.getX(), step.getY()), this.position);
            }
        } else {
            Gdx.app.log("debug", "getMove is null");
        }

        return null;
    }

    public void processMovedToPosition(int setX, int setY) {
        position.x = setX;
        position.y = setY;
    }

    public void processMovedToPosition(Point toPosition) {
        processMovedToPosition(toPosition.x, toPosition.y);
    }

    public void doMove(Move move) {
        processMovedToPosition(move.to);
        // Advances only after the position is updated; clearing a finished goal makes later
        // getMove calls return null.
        this.movementGoal.advance();
        if (this.movementGoal.finished) {
            this.movementGoal = null;
        }
    }

    public boolean canMove() {
        // Depends only on being alive, not on remaining action points.
        return isAlive;
    }

    @Override
    public ActionsBonusSet getActionsBonusSet() {
        return actionsBonusSet;
    }

    @Override
    public BonusSet getBonusSet() {
        return bonusSet;
    }

    @Override
    public void setBonusSet(BonusSet bonusSet) {
        this.bonusSet = bonusSet;
    }

    @Override
    public void setActionsBonusSet(ActionsBonusSet actionsBonusSet) {
        this.actionsBonusSet = actionsBonusSet;
    }

    public boolean hasPerk(String perkCode) {
        return perks.containsByCode(perkCode);
    }

    public void setHasPerk(PerkInfo perk) {
        // Ignores a perk already present, so each perk is held at most once; hasPerk matches by
        // code.
        if (!perks.contains(perk)) {
            perks.add(perk);
        }
    }

    @Override
    public String name() {
        if (name == null) {
            return super.name();
        } else {
            return name;
        }
    }

    public int getStat(String byCode) {
        // Reads the adjusted value; getStatInt hands back the Int object itself, so changing it
        // changes the stat.
        return stats.adjustedStats.getByCode(byCode).value.value;
    }

    public Int getStatInt(String byCode) {
        return stats.adjustedStats.getByCode(byCode).value;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public Equipment getEquipment() {
        return equipment;
    }

    @Override
    public void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }

    @Override
    public Int getHP() {
        return HP;
    }

    @Override
    public void damage(int setAmount, int setType) {
        // TODO: no resistances and types to calculate.
        damage(setAmount);
    }

    @Override
    public void heal(int setAmount, int setType) {
        // TODO: how to heal a certain type of damage?
        heal(setAmount);
    }

    @Override
    public ValueSet<DataNode> getResources() {
        return resources;
    }

    @Override
    public void setResources(ValueSet<DataNode> resources) {
        this.resources = resources;
    }

    public void spendActionPoints(Move move) {
        // Spends exactly one point per move, whatever the move is.
        actionPoints.decrease(1);
    }

    public ActionInfo getAttackAction() {
        // unarmed creatures have no default attack action
        if (equipment.getSlot("weapon").hasEquippedItem()) {
            return equipment.getSlot("weapon").equippedItem.info.getDefaultAction();
        }
        return null;
    }

    @Override
    public void processTurn() {
        // Base turn processing runs before the AI acts.
        super.processTurn();
        processAI();
    }

    public void processAI() {
        if (ai != null) {
            ai.process();
        }
    }

    public boolean isPC() {
        // ai defaults to null, so a brain must be assigned before this is called.
        return ai.isPC();
    }

    public void setActionPoints(int toValue) {
        // Writes the current value directly; resetActionsPoints restores it through setToMax.
        actionPoints.currentValue.value = toValue;
    }

    public int getActionPoints() {
        return actionPoints.currentValue.value;
    }

    public void resetActionsPoints() {
        actionPoints.setToMax();
    }

    public Points getActionPointsInstance() {
        return actionPoints;
    }

    @Override
    public void processTimer() {
        // Forwards the timer tick to the status list.
        statusList.processTimer();
    }
}
