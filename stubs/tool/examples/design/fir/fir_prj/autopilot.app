<?xml version="1.0" encoding="UTF-8"?>
<project xmlns="http://www.obdanix.com/autopilot/ProjectFile" projectType="C/C++" top="fir">
  <files>
    <file cflags="" name="fir.c" sc="0" tb="false"/>
    <file cflags="" name="../../fir_test.c" sc="0" tb="1"/>
  </files>
  <includePaths/>
  <libraryPaths/>
  <solutions>
    <solution name="solution1" status="active"/>
  </solutions>
</project>
