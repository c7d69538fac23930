<?xml version="1.0" encoding="UTF-8"?>
<!-- Design database of module top for the schedule viewer (format of 007's CdfgAdbReader, resources as 017's ResourceMap reads them):
     a read, an add, a call of sub, and the pipelined loop Loop1 with a mul and a store. The source directory is
     taken from the workspace's first project: ../gantt/src names the test project's src folder from any of them. -->
<boost_serialization signature="serialization::archive" version="11">
<syndb>
 <cdfg name="top">
  <blocks>
   <item id="1" name="entry">
    <node_objs>
     <item id="11" name="a_read" opcode="read" nodeLabel="0" nodeLatency="0" lineNumber="4" fileName="top.c" fileDirectory="../gantt/src" rtlName="N/A"/>
     <item id="12" name="add_ln6" opcode="add" nodeLabel="1" nodeLatency="1" lineNumber="6" fileName="top.c" fileDirectory="../gantt/src" rtlName="add_ln6_fu_60"/>
     <item id="13" name="call_ln7" opcode="call" nodeLabel="3" nodeLatency="2" lineNumber="7" fileName="top.c" fileDirectory="../gantt/src" rtlName="grp_sub_fu_70" constName="sub"/>
     <item id="14" name="br_ln8" opcode="br" nodeLabel="5" nodeLatency="0"/>
    </node_objs>
   </item>
  </blocks>
  <regions>
   <item id="1" RegionName="Loop1" region_type="8" interval="1" pipe_depth="4">
    <basic_blocks>
     <item id="2" name="Loop1_body">
      <node_objs>
       <item id="21" name="mul_ln10" opcode="mul" nodeLabel="6" nodeLatency="2" lineNumber="10" fileName="top.c" fileDirectory="../gantt/src" rtlName="mul_ln10_fu_80"/>
       <item id="22" name="store_ln11" opcode="store" nodeLabel="9" nodeLatency="0" lineNumber="11" fileName="top.c" fileDirectory="../gantt/src"/>
      </node_objs>
     </item>
    </basic_blocks>
   </item>
  </regions>
  <expressionNodes>
   <item realName="add_ln6_fu_60" nodeIds="12"/>
   <item realName="mul_ln10_fu_80" nodeIds="21"/>
  </expressionNodes>
  <moduleNodes>
   <item realName="grp_sub_fu_70" nodeIds="13"/>
  </moduleNodes>
  <CFGRegionsRoot>
   <cfgRegions>
    <item mId="1" mTag="top" basicBlocks="1" subRegions="2"/>
    <item mId="2" mTag="Loop1" mType="1" mII="1" mDepth="4" mMinTripCount="8" mMaxTripCount="8" basicBlocks="2"/>
   </cfgRegions>
  </CFGRegionsRoot>
 </cdfg>
 <resources name="top">
  <category type="COMPONENT">
   <instance name="grp_sub_fu_70" nodeIds="13" BRAM="0" DSP="0" FF="12" LUT="58"/>
  </category>
  <category type="EXPRESSION">
   <group name="add"><instance name="add_ln6_fu_60" nodeIds="12" BRAM="0" DSP="0" FF="0" LUT="39" P0="32" P1="32"/></group>
   <group name="mul"><instance name="mul_ln10_fu_80" nodeIds="21" BRAM="0" DSP="3" FF="0" LUT="21" P0="32" P1="32"/></group>
  </category>
 </resources>
</syndb>
</boost_serialization>
